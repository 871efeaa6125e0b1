/*
 * Handles taps in the right sub-category column. It records the choice as the active cateId and
 * shows a heading joining the parent title and the sub-category name. It then slides the list
 * panel in and reloads products for that category.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.HashMap;

class CateCategorySelectListener implements AdapterView.OnItemClickListener
{
	final CateItemListActivity activity;
	final LinearLayout listView;
	final Animation slideInAnimation;
	
	CateCategorySelectListener(CateItemListActivity activity,
			LinearLayout listView, Animation slideInAnimation)
	{
		this.activity = activity;
		this.listView = listView;
		this.slideInAnimation = slideInAnimation;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		activity.rightSelected = position;
		activity.rightAdapter.notifyDataSetChanged();
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> temp = (HashMap<String, String>) activity.rightAdapter.getItem(position);
        activity.cateId = temp.get("id").toString();
        // Builds the heading from activity.title, which the left-column click set; for example,
        // "Shoes" and "Boots" give "Shoes — Boots".
        activity.titleView.setText(activity.title + " — " + temp.get("name").toString());
        
    	listView.clearAnimation();
    	listView.startAnimation(slideInAnimation);
        
		activity.refreshItems();
	}

}
