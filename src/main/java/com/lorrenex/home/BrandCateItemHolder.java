/*
 * Caches the child views of one product cell, from title and picture to price, coupon and icon
 * views, so the item adapter can rebind a recycled cell without looking them up again.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrandCateItemHolder {
	final BrandCateItemAdapter adapter;
	TextView title;
	ImageView picture;
	View bottom;
	TextView price, couponPrice;
	LinearLayout priceBottom,quan;
	ImageView newsIcon;
	TextView quanPrice,quanTitle;
	public BrandCateItemHolder(BrandCateItemAdapter adapter) {
		this.adapter = adapter;
	}
}
