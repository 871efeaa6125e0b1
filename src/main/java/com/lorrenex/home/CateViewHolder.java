/*
 * Holds the name text and divider of one category row; CateAdapter.getView fills it and stores it
 * as the row view's tag.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.TextView;

public class CateViewHolder {
	
	final CateAdapter adapter;
	
	public CateViewHolder(CateAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	
	View divider;
}
