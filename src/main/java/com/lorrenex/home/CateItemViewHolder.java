package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches every child view of one product row. The views are found once when CateItemAdapter
 * inflates the row and reused through the view's tag on later binds; the adapter field links back
 * to its creator.
 */
public class CateItemViewHolder
{
	final CateItemAdapter adapter;
	
	TextView title;
	ImageView picture;
	View itemBottom;
	TextView couponPrice;
	TextView price;
	LinearLayout priceBottom;
	ImageView newIcon;
	LinearLayout quanLayout;
	TextView quanPrice;
	TextView quanTitle;
	TextView ttaoText;
	TextView volume;
	TextView discount;
	RelativeLayout bottomVolume;
	
	public CateItemViewHolder(CateItemAdapter adapter)
	{
		this.adapter = adapter;
	}
}
