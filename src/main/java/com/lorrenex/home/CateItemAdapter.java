/*
 * Binds product rows for the item grid of CateItemListActivity. Each row shows title, picture,
 * original and coupon price, sales volume, discount, and optional new and coupon badges, all read
 * as strings from one map per item. The picture, title and price area are sized to half the
 * activity's screenWidth on every bind. Images go through the activity's imageLoader with its
 * displayOptions and a per-adapter CateImageLoadListener. The items list is package-visible
 * because page handlers append to it directly and then call notifyDataSetChanged.
 */
package com.lorrenex.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class CateItemAdapter extends BaseAdapter
{
	final CateItemListActivity activity;
	/**
	 * Must be set through setItems before the list first asks for rows, since getCount reads it
	 * without a null check.
	 */
	ArrayList<Map<String, String>> items;
	
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener = new CateImageLoadListener();
	private Context context;
	
    public CateItemAdapter(CateItemListActivity activity, Context context) {
    	this.activity = activity;
        this.context = context;
    }
    
    public void setItems(ArrayList<Map<String, String>> items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        CateItemViewHolder holder;
        // The first bind of a row inflates the layout and caches its children in a holder stored
        // as the view's tag. Recycled rows fetch the holder back instead of searching the view
        // tree again.
        if (v == null) {
            holder = new CateItemViewHolder(this);
            View view = View.inflate(context, R.layout.home_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.picture = (ImageView) view.findViewById(R.id.img);
            holder.itemBottom = view.findViewById(R.id.itembottom);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.couponPrice = (TextView) view.findViewById(R.id.coupon_price);
            holder.priceBottom = (LinearLayout) view.findViewById(R.id.price_bottom);
            holder.newIcon = (ImageView) view.findViewById(R.id.news);
            holder.quanLayout = (LinearLayout) view.findViewById(R.id.quan);
            holder.quanPrice = (TextView) view.findViewById(R.id.quan_price);
            holder.quanTitle = (TextView) view.findViewById(R.id.quan_title);
            holder.ttaoText = (TextView) view.findViewById(R.id.ttao);
            holder.volume = (TextView) view.findViewById(R.id.volume);
            holder.discount = (TextView) view.findViewById(R.id.zk);
            holder.bottomVolume = (RelativeLayout) view.findViewById(R.id.bottom_volume);
            v = view;
            v.setTag(holder);
        } else {
            holder = (CateItemViewHolder)v.getTag();
        }
            
        // Every optional view is set on each bind, in both branches, because a recycled row keeps
        // whatever state its previous item left.
        holder.bottomVolume.setVisibility(View.VISIBLE);
        holder.itemBottom.setVisibility(View.VISIBLE);
        
        holder.volume.setText("已售" + items.get(i).get("volume").toString());
        // The discount text wraps the "zk" value, so "8.5" shows as "(8.5折)".
        holder.discount.setText("(" + items.get(i).get("zk").toString() + "折)");

        // A "times" value of "1" shows the new badge; any other value hides it.
        if (items.get(i).get("times").equals("1")) {
        	holder.newIcon.setVisibility(View.VISIBLE);
        } else {
        	holder.newIcon.setVisibility(View.GONE);
        }
        
        if (items.get(i).get("isq").equals("1")) {
        	holder.quanLayout.setVisibility(View.VISIBLE);
        	holder.quanPrice.setText(items.get(i).get("quan").toString());
        } else {
        	holder.quanLayout.setVisibility(View.GONE);
        }
        
    	holder.title.setText(items.get(i).get("title").toString());
        
        // Out TaoBao Item pictures
    	activity.imageLoader.displayImage(items.get(i).get("pic_url").toString(), holder.picture, activity.displayOptions, imageLoadListener);
        
        /* Reset the picture dimension */
        ViewGroup.LayoutParams picLayoutParams = holder.picture.getLayoutParams();
        // Example: a screenWidth of 1081 gives ceil(540.5) = 541 pixels for both width and height,
        // so the picture is square.
        double pictureDimension = Math.ceil(activity.screenWidth * 0.5);
        picLayoutParams.width = (int)pictureDimension;
        picLayoutParams.height = (int)pictureDimension;
        holder.picture.setLayoutParams(picLayoutParams);
        
        /* Reset the title container width*/
        ViewGroup.LayoutParams titleLayoutParams = holder.title.getLayoutParams();
        titleLayoutParams.width = (int)pictureDimension;
        holder.title.setLayoutParams(titleLayoutParams);
        
        holder.price.setText(String.valueOf('¥') + items.get(i).get("price").toString());
        holder.couponPrice.setText(String.valueOf('¥') + items.get(i).get("coupon_price").toString());
        // setFlags replaces all paint flags, so anti-aliasing is passed again alongside the
        // strike-through on the original price.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
        
        /* Reset the price container width*/
        ViewGroup.LayoutParams priceLayoutParams = holder.priceBottom.getLayoutParams();
        priceLayoutParams.width = (int)pictureDimension;
        holder.priceBottom.setLayoutParams(priceLayoutParams);
        
        return v;
    }
}
