/*
 * Handles a fresh load of the item grid. It hides the loading view, resets paging to page 1,
 * replaces the adapter's items with the parsed "data" array and reattaches the adapter.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListLoadHandler extends AsyncHttpResponseHandler {
	
	final CateItemListActivity activity;
	
	ItemListLoadHandler(CateItemListActivity c_act) {
		this.activity = c_act;
	}
	
	public void onSuccess(String response) {
		super.onSuccess(response);

		this.activity.loadingLayout.setVisibility(View.GONE);

		this.activity.pullToRefreshGrid.setVisibility(View.VISIBLE);

		this.activity.pageNo = 1;
		
		JSONObject obj;

		try {
			obj = new JSONObject(response);

			JSONArray items = obj.getJSONArray("data");
			
			this.activity.itemAdapter.items.clear();
			this.activity.itemAdapter.setItems(this.activity.parseItems(items));
									
			this.activity.pullToRefreshGrid.setAdapter(this.activity.itemAdapter);
						
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Kept outside the try so the pull-to-refresh indicator stops even when the JSON cannot be
		// parsed.
		this.activity.pullToRefreshGrid.onRefreshComplete();
	}
}
