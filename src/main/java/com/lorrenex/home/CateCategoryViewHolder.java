/*
 * Holds one category row's name and divider views so recycled rows skip repeated lookups.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.TextView;

public class CateCategoryViewHolder
{
	final CateCategoryAdapter adapter;
	
    TextView nameText;
    View divider;
    
	public CateCategoryViewHolder(CateCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
