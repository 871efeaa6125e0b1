/*
 * Holds one category row's image and name views so a recycled row skips repeated findViewById
 * lookups.
 */
package com.lorrenex.home;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoryHolder {

	ImageView imageView;
	TextView nameView;
	
	final CategoryAdapter adapter;
	
	public CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	
}
