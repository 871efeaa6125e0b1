package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's child views in its tag so recycled rows skip findViewById.
 */
public class HomeItemHolder2 {
	final HomeItemAdapter2 adapter;
	TextView title;
	ImageView picture;
	View bottom;
	TextView price, couponPrice;
	LinearLayout priceBottom,quan;
	ImageView newsIcon;
	TextView quanPrice,quanTitle;
	public HomeItemHolder2(HomeItemAdapter2 adapter) {
		this.adapter = adapter;
	}
}
