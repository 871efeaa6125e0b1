/*
 * Caches the views of one home_item row, looked up once in HomeItemAdapter.getView and reused
 * through the view tag whenever the row is recycled.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeItemHolder {

	TextView titleView;
	ImageView imageView;
	View bottomView;
	TextView priceView;
	TextView couponPriceView;
	LinearLayout priceBottomLayout;
	ImageView newsView;
	LinearLayout quanLayout;
	TextView quanPriceView;
	TextView quanTitleView;
	
	final HomeItemAdapter adapter;
	
	public HomeItemHolder(HomeItemAdapter adapter) {
		this.adapter = adapter;
	}
	
}
