/*
 * Holds one sub-category row's name and divider views so recycled rows skip repeated lookups.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.TextView;

public class CateSubCategoryViewHolder
{
	final CateSubCategoryAdapter adapter;
	
    TextView nameText;
    View divider;
    
	public CateSubCategoryViewHolder(CateSubCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
