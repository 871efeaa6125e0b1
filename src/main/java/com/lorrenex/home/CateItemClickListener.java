/*
 * Opens ItemViewActivity for a tapped product, passing the row's "id" value as the "id" extra.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CateItemClickListener implements AdapterView.OnItemClickListener
{
	final CateItemListActivity activity;
	
	CateItemClickListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent itemViewIntent = new Intent(activity, ItemViewActivity.class);
    	@SuppressWarnings("unchecked")
		HashMap<String, String> temp = (HashMap<String, String>) activity.itemAdapter.getItem(position);
        String itemId = temp.get("id").toString();
        itemViewIntent.putExtra("id", itemId);
        activity.startActivity(itemViewIntent);
	}

}
