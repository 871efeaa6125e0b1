/*
 * List adapter that shows one product per row, built from a list of string maps. Each row is
 * inflated once, and its child views are kept in a holder stored in the view tag so recycled rows
 * can reuse them. getView fills in the title, image, new marker, coupon block and both prices,
 * then sizes the image, title and price bar to half of the activity's screen width. Images load
 * through the activity's shared image loader and display options, with a fade listener. setList
 * must be called before the adapter is attached, because getCount reads the list directly.
 */
package com.lorrenex.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class JiukuaiItemAdapter extends BaseAdapter {

	/**
	 * list [Map[title, pic_url] ]
	 */
	ArrayList<Map<String, String>> list;
	private Context context;
	final JiukuaiActivity activity;
	/**
	 * One fade listener is shared by the image loads of every row.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageOptions= new JiuImageFadeListener();
	public JiukuaiItemAdapter(JiukuaiActivity activity , Context context) {
		this.activity = activity ; 
		this.context = context;
	}

	public void setList(ArrayList<Map<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JiukuaiItemHolder holder;
		// Only a new row inflates the layout and looks up its children; a recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			holder = new JiukuaiItemHolder(this); 
			convertView = View.inflate(context, R.layout.home_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img);
			
			holder.itemBottom = convertView
					.findViewById(R.id.itembottom);
			
			holder.priceView = (TextView) convertView
					.findViewById(R.id.price);
			holder.couponPriceView  = (TextView) convertView
			.findViewById(R.id.coupon_price); 
			holder.priceBottom  = (LinearLayout)convertView.findViewById(R.id.price_bottom);
			holder.newsIcon = (ImageView)convertView.findViewById(R.id.news);
			// Quan Layout 
			holder.quanLayout = (LinearLayout) convertView.findViewById(R.id.quan);
			holder.quanPriceView = (TextView) convertView.findViewById(R.id.quan_price);
			holder.quanTitleView = (TextView) convertView.findViewById(R.id.quan_title); 
			
			convertView.setTag(holder);

		} else {

			holder = (JiukuaiItemHolder) convertView.getTag();
		}
		// The icon shows only for "1" and is hidden otherwise, so a recycled row never keeps the
		// previous item's marker.
		if(list.get(position).get("times").equals("1")){
			holder.newsIcon.setVisibility(View.VISIBLE); 
		}else{
			holder.newsIcon.setVisibility(View.GONE); 
		}
		// 初始化券
		if(list.get(position).get("isq").equals("1")){
			// The coupon amount is filled in only when isq is "1"; the else branch hides the
			// block, so a reused row does not show another item's coupon.
			holder.quanLayout.setVisibility(View.VISIBLE);
			holder.quanPriceView.setText(list.get(position).get("quan").toString());

		}else{
			holder.quanLayout.setVisibility(View.GONE);
		}
	
		holder.titleView.setText(list.get(position).get("title").toString());
		activity.imageLoader.displayImage(list.get(position).get("pic_url").toString(),
				holder.imageView, activity.displayOptions, imageOptions);
		
		LayoutParams imageParams = holder.imageView.getLayoutParams();
		// The image is square with a side of half the screen width, rounded up: a width of 1080
		// gives 540 and 1081 gives 541. The title and price bar reuse this width so the columns
		// line up.
		int wx = (int)Math.ceil(activity.screenWidth * 0.5) ; 
		imageParams.width = wx;
		imageParams.height = wx;
		holder.imageView.setLayoutParams(imageParams);
		
		// 设置 title 以及 bottom 的宽度 
	
		LayoutParams titleParams = holder.titleView.getLayoutParams();

		titleParams.width = wx ; 
		holder.titleView.setLayoutParams(titleParams);
		// 设置 price
		holder.priceView.setText('¥' + list.get(position).get("price").toString());
		holder.couponPriceView.setText('¥'+list.get(position).get("coupon_price").toString());
		// The original price is drawn struck through. setFlags replaces every paint flag, so
		// anti-aliasing is set again together with the strike flag.
		Paint zhongHuaXian = holder.priceView.getPaint();
		zhongHuaXian.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		// 设置 bottom 宽度 
		LayoutParams priceBottomParams  = holder.priceBottom.getLayoutParams();
		// The price bar matches the image width too.
		priceBottomParams.width = wx ; 
		holder.priceBottom.setLayoutParams(priceBottomParams);
		
		return convertView;

	}

}
