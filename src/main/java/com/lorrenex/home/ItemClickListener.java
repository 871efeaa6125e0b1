/*
 * Opens ItemViewActivity for a tapped grid item, passing the item's "id" value from the
 * JiukuaiActivity list adapter as the "id" extra through startPage.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final JiukuaiActivity activity;
	
	ItemClickListener(JiukuaiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent toItemView = new Intent(activity.getHostActivity(),ItemViewActivity.class);
		// The cast requires the adapter's items to be HashMaps holding an id entry.
		toItemView.putExtra("id",((HashMap<String, String>)activity.listAdapter.getItem(position)).get("id").toString());
		activity.startPage(toItemView);
	}
}
