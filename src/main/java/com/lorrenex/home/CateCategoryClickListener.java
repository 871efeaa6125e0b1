/*
 * Handles taps in the left category column. The tapped row becomes highlighted and its name
 * becomes the screen title. Its embedded sub-category JSON replaces the contents of the right
 * column, whose selection resets to the first entry.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

class CateCategoryClickListener implements AdapterView.OnItemClickListener
{
	final CateItemListActivity activity;
	
	CateCategoryClickListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		activity.leftSelected = position;
		activity.leftAdapter.notifyDataSetChanged();
		@SuppressWarnings("unchecked")
		HashMap<String, String> temp = (HashMap<String, String>) activity.leftAdapter.getItem(position);
		JSONArray subCates;
		try {
			// The title is assigned before parsing, so malformed "subcate" text leaves the new
			// title paired with the old right column.
			activity.title = temp.get("name").toString();
			subCates = new JSONArray(temp.get("subcate").toString());
			activity.rightSelected = 0;
			activity.rightAdapter.setItems(activity.parseCateNames(subCates));
			activity.rightAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
