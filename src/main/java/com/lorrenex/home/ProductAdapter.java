/*
 * Feeds a grid of products into home_item views for ShijiuActivity, with one map of string fields
 * per row. Rows are recycled through a ProductViewHolder stored as the view's tag. Because a
 * recycled view keeps whatever state its last row left, getView sets both the shown and hidden
 * case of each optional element every time. Images come from the activity's imageLoader and
 * options, and widths from its screenWidth. The list is swapped in with setItems, or grown in
 * place by handlers that append to items and then call notifyDataSetChanged.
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

 class ProductAdapter extends BaseAdapter {

  private Context context;

  /**
   * Package-visible so the load handlers can append to or clear it directly. It must be set before
   * the grid queries the adapter, since getCount dereferences it.
   */
  ArrayList<Map<String, String>> items;

  final ShijiuActivity activity;

  /**
   * One listener serves all rows, and its seen-URI record is static, so each image URI fades in
   * once.
   */
  private ImageLoadingListener imageLoadListener = new ImageFadeListener();

   public ProductAdapter(ShijiuActivity activity, Context mContext) {
    this.activity = activity;
    this.context = mContext;
  }

  /**
   * Replaces the reference only; the grid redraws only after notifyDataSetChanged or after the
   * adapter is attached.
   */
  public void setItems(ArrayList<Map<String, String>> result) {

    this.items = result;

  }

  @Override
  public int getCount() {

    return this.items.size();

  }

  @Override
  public Object getItem(int position) {

    return this.items.get(position);

  }

  @Override
  public long getItemId(int position) {

    // The position doubles as the id, so an id stays stable only while the list order is
    // unchanged.
    return position;

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ProductViewHolder holder;

    // A fresh view is inflated and its children looked up once; a recycled view reuses the holder
    // from its tag.
    if (convertView == null) {

      holder = new ProductViewHolder(this);

      convertView = View.inflate(this.context, R.layout.home_item, null);

      holder.title = ((TextView) convertView.findViewById(R.id.title));

      holder.image = ((ImageView) convertView.findViewById(R.id.img));

      holder.itemBottom = convertView.findViewById(R.id.itembottom);

      holder.price = ((TextView) convertView.findViewById(R.id.price));

      holder.couponPrice = ((TextView) convertView.findViewById(R.id.coupon_price));

      holder.priceBottom = ((LinearLayout) convertView.findViewById(R.id.price_bottom));

      holder.newsBadge = ((ImageView) convertView.findViewById(R.id.news));

      holder.quanLayout = ((LinearLayout) convertView.findViewById(R.id.quan));

      holder.quanPrice = ((TextView) convertView.findViewById(R.id.quan_price));

      holder.quanTitle = ((TextView) convertView.findViewById(R.id.quan_title));

      convertView.setTag(holder);

    } else {

      holder = (ProductViewHolder) convertView.getTag();

    }
    // The else is needed: without it, a view recycled from a row whose "times" is "1" would keep
    // showing the badge.
    if (((String) ((Map) this.items.get(position)).get("times")).equals("1")) {
      holder.newsBadge.setVisibility(View.VISIBLE);
    } else{
      holder.newsBadge.setVisibility(View.GONE);
    }

    // When "isq" is "1", the coupon block shows the "quan" value. Otherwise it is hidden and its
    // old text is left in place, which cannot be seen while GONE.
    if (((String) ((Map) this.items.get(position)).get("isq")).equals("1")) {
      holder.quanLayout.setVisibility(View.VISIBLE);
      holder.quanPrice.setText(this.items.get(position).get("quan").toString());
    }else{
      holder.quanLayout.setVisibility(View.GONE);
    }

    holder.title.setText(this.items.get(position).get("title").toString());

    //这里调用了显示图片类的displayImage()方法，有了这个方法，可以省去写很多代码，简便了许多。
    this.activity.imageLoader.displayImage(this.items.get(position).get("pic_url").toString(), holder.image, this.activity.options, imageLoadListener);

    ViewGroup.LayoutParams imag = holder.image.getLayoutParams();
    // The image is square at half the screen width, rounded up: 1081 px gives ceil(540.5) = 541 px
    // on both sides.
    imag.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    imag.height = imag.width;
    holder.image.setLayoutParams(imag);

    // The title and the price row get the same half-screen width as the image, so they line up
    // beneath it.
    ViewGroup.LayoutParams itemBottomParams = holder.title.getLayoutParams();
    itemBottomParams.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    holder.title.setLayoutParams(itemBottomParams);

    // A char plus a String concatenates, so a "price" of "19.9" shows as "¥19.9".
    holder.price.setText('¥' + this.items.get(position).get("price").toString());
    holder.couponPrice.setText('¥' + this.items.get(position).get("coupon_price").toString());
    // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
    // strike-through on the "price" text.
    holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    ViewGroup.LayoutParams priceBottomParams = holder.priceBottom.getLayoutParams();
    priceBottomParams.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    holder.priceBottom.setLayoutParams(priceBottomParams);

    return convertView;

  }
}
