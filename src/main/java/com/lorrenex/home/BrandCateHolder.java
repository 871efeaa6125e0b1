/*
 * Holds the title, description and picture views of one brand category row, so the adapter can
 * reuse them.
 */
package com.lorrenex.home;

import android.widget.ImageView;
import android.widget.TextView;

public class BrandCateHolder {
	final BrandCateAdapter adapter;
	TextView title,desc;
	ImageView picture;
	public BrandCateHolder(BrandCateAdapter adapter) {
		this.adapter = adapter;
	}
}
