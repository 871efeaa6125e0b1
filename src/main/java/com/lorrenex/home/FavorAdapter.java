/*
 * Feeds a favourites list to an AdapterView: each row shows a product map's title, picture,
 * original and coupon price, a new badge and a coupon layer, sized to half of FavorActivity's
 * screenWidth. Rows reuse their views through a FavorViewHolder stored as the view tag. In
 * FavorActivity's edit mode each row shows an edit overlay whose checked state comes from the
 * activity's selectedIds, matched by row position. setItems must be called before the list asks
 * for a count.
 */
package com.lorrenex.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class FavorAdapter extends BaseAdapter {
    /**
     * Each map holds string values under "title", "pic_url", "price", "coupon_price", "times",
     * "isq" and, when "isq" is "1", "quan"; getView reads every one of them, so each row must
     * contain them.
     */
    ArrayList<Map<String,String>> items;

    /**
     * One listener serves all rows, and its URI list is static, so a picture fades only on its
     * first load across every user of FavorFadeInListener.
     */
    private ImageLoadingListener loadingListener = new FavorFadeInListener();

    private Context context;

    final FavorActivity activity;

    public FavorAdapter(FavorActivity activity, Context contex){
        this.activity = activity;
        context = contex;
    }

    public void setItems(ArrayList<Map<String, String>> data){
        items = data;
    }

    @Override
    public int getCount() {
        // items stays null until setItems runs, so the data must be set before the adapter is
        // attached.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavorViewHolder holder;
        // A new row is inflated once and its views are looked up into the holder; a recycled row
        // reuses that holder from its tag.
        if (convertView == null) {
            holder = new FavorViewHolder(activity);
            convertView = View.inflate(context, R.layout.favor_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.bottomBar = convertView.findViewById(R.id.itembottom);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.coupon_price);
            holder.priceBottom = (LinearLayout) convertView.findViewById(R.id.price_bottom);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.news);
            holder.quanLayer = (LinearLayout)convertView.findViewById(R.id.quan);
            holder.quanPrice = (TextView)convertView.findViewById(R.id.quan_price);
            holder.quanTitle = (TextView) convertView.findViewById(R.id.quan_title);
            holder.editMode = (LinearLayout) convertView.findViewById(R.id.editmode);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.edit_ic);
            convertView.setTag(holder);
        } else {
            holder = (FavorViewHolder) convertView.getTag();
        }

        // selectedIds is checked against the position, so a selection follows the row position
        // rather than the product data.
        if(activity.editMode) {
            holder.editMode.setVisibility(View.VISIBLE);
            if(activity.selectedIds.contains(position))
                holder.setChecked(true);
            else
                holder.setChecked(false);
        }else{
            holder.editMode.setVisibility(View.GONE);
        }
        // "times" equal to "1" shows the new badge; any other value hides it, which also clears a
        // badge left on a recycled row.
        if(items.get(position).get("times").equals("1")){
            holder.newBadge.setVisibility(View.VISIBLE);
        }else{
            holder.newBadge.setVisibility(View.GONE);
        }
        // "isq" equal to "1" shows the coupon layer with "quan" as its price; otherwise the layer
        // is hidden.
        if(items.get(position).get("isq").equals("1")){
            holder.quanLayer.setVisibility(View.VISIBLE);
            holder.quanPrice.setText(items.get(position).get("quan").toString());
        }else{
            holder.quanLayer.setVisibility(View.GONE);
        }
        holder.title.setText(items.get(position).get("title").toString());
        // The image tag remembers the URI already requested for this view, so a recycled row with
        // the same picture is not loaded again; a different URI starts a load and replaces the
        // tag.
        if(!items.get(position).get("pic_url").toString().equals(holder.image.getTag())) {
            activity.imageLoader.displayImage(items.get(position).get("pic_url").toString(), holder.image, activity.displayOptions, loadingListener);
            holder.image.setTag(items.get(position).get("pic_url").toString());
        }
        ViewGroup.LayoutParams viewLayoutParams = holder.image.getLayoutParams();
        // The picture is a square half the screen wide, rounded up: screenWidth 1080 gives 540 per
        // side, and 1081 gives ceil(540.5) = 541.
        viewLayoutParams.width = (int)Math.ceil(activity. screenWidth * 0.5 );
        viewLayoutParams.height = (int)Math.ceil(activity. screenWidth * 0.5 );
        holder.image.setLayoutParams(viewLayoutParams);
        ViewGroup.LayoutParams tLayoutParams = holder.title.getLayoutParams();
        tLayoutParams.width = (int) Math.ceil(activity. screenWidth * 0.5 );
        holder.title.setLayoutParams(tLayoutParams);
        holder.price.setText("¥" + items.get(position).get("price").toString());
        holder.couponPrice.setText("¥" + items.get(position).get("coupon_price").toString());
        // setFlags replaces the paint's flags with anti-aliasing and strikethrough, so the
        // original price appears crossed out.
        holder.price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewGroup.LayoutParams pLayoutParams = holder.priceBottom.getLayoutParams();
        pLayoutParams.width = (int) Math.ceil(activity. screenWidth * 0.5 );
        holder.priceBottom.setLayoutParams(pLayoutParams);
        ViewGroup.LayoutParams editLayoutParams = holder.editMode.getLayoutParams();
        // getHeight is 0 for views that have not been laid out yet, so on a freshly inflated row
        // the overlay height is 0 until the views have been measured.
        int height = holder.image.getHeight() + holder.title.getHeight() + holder.priceBottom.getHeight();
        editLayoutParams.height = height;
        holder.editMode.setLayoutParams(editLayoutParams);
        return convertView;
    }
}
