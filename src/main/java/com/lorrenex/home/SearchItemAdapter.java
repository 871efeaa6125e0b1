/*
 * Binds search results to a grid: each item is a string map, and its row, built from search_item,
 * shows a title, an image, the original and coupon prices, a new-item marker, an optional coupon
 * box and an optional shop label. Rows are recycled through the SearchItemHolder kept as the view
 * tag. Image, title and price-row widths all follow half of the fragment's screenWidth.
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

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class SearchItemAdapter extends BaseAdapter {
    /**
     * Null until setItems; getCount, getItem and getView read it directly.
     */
    ArrayList<Map<String, String>> items;
    final So_ItemFragment fragment;
    /**
     * Its faded-URI record is static, so an image fades only on its first display across all
     * adapters.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new SearchFadeInListener();
    private Context context;

    public SearchItemAdapter(So_ItemFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Keeps the caller's list and does not notify; addItems appends and notifies.
     */
    public void setItems(ArrayList<Map<String, String>> items) {
        this.items = items;
    }

    public void addItems(ArrayList<Map<String, String>> newItems){
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder holder;
        View view;
        if (convertView==null) {
            holder = new SearchItemHolder(this);
            view = View.inflate(context, R.layout.search_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.imageView = (ImageView) view.findViewById(R.id.img);
            holder.bottomView = view.findViewById(R.id.itembottom);
            holder.priceView = (TextView) view.findViewById(R.id.price);
            holder.couponPriceView = (TextView) view.findViewById(R.id.coupon_price);

            holder.priceBottomLayout = (LinearLayout) view.findViewById(R.id.price_bottom);
            holder.newsView = (ImageView) view.findViewById(R.id.news);
            holder.quanLayout = (LinearLayout) view.findViewById(R.id.quan);
            holder.quanPriceView = (TextView) view.findViewById(R.id.quan_price);
            holder.quanTitleView = (TextView) view.findViewById(R.id.quan_title);
            holder.ttaoView = (TextView) view.findViewById(R.id.ttao);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (SearchItemHolder) convertView.getTag();
        }
        // Each flag sets visibility in both branches, because a recycled row still shows the
        // previous item's state. Every key read below must be present in the map, or equals or
        // toString throws NullPointerException.
        if(items.get(position).get("times").equals("1")){
            holder.newsView.setVisibility(View.VISIBLE);
        }else{
            holder.newsView.setVisibility(View.GONE);
        }
        if(items.get(position).get("isq").equals("1")){
            holder.quanLayout.setVisibility(View.VISIBLE);
            holder.quanPriceView.setText(items.get(position).get("quan").toString());
        }else{
            holder.quanLayout.setVisibility(View.GONE);
        }
        holder.titleView.setText(items.get(position).get("title").toString());

        // A "group" of "0" hides the shop label. Otherwise it shows, with the first text when
        // shop_type is "B" and the second text for any other value.
        if(items.get(position).get("group").toString().equals("0")){
            holder.ttaoView.setVisibility(View.GONE);
        }else{
            holder.ttaoView.setVisibility(View.VISIBLE);
            if(items.get(position).get("shop_type").toString().equals("B")){
                holder.ttaoView.setText("天猫");
            }else{
                holder.ttaoView.setText("淘宝");
            }
        }

        fragment.imageLoader.displayImage(items.get(position).get("pic_url").toString(), holder.imageView,fragment.displayOptions,imageListener);

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Half the screen width, rounded up: screenWidth 1081 gives ceil(540.5) = 541, while 1080
        // gives 540. The image is square at that size.
        int imgLength = (int) Math.ceil(fragment.screenWidth * 0.5);
        params.width = imgLength;
        params.height = imgLength;
        holder.imageView.setLayoutParams(params);

        ViewGroup.LayoutParams tparams = holder.titleView.getLayoutParams();
        tparams.width = imgLength;
        holder.titleView.setLayoutParams(tparams);

        holder.priceView.setText("¥"+items.get(position).get("price").toString());
        holder.couponPriceView.setText("¥"+items.get(position).get("coupon_price").toString());
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ViewGroup.LayoutParams pBottomParams = holder.priceBottomLayout.getLayoutParams();
        pBottomParams.width = imgLength;
        holder.priceBottomLayout.setLayoutParams(pBottomParams);

        return view;
    }
}
