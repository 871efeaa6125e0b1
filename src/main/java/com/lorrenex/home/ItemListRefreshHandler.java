/*
 * Handles a pull-to-refresh of the item grid. It resets paging to page 1, replaces the existing
 * adapter's items with the parsed "data" array and notifies the grid, without re-setting the
 * adapter.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListRefreshHandler extends AsyncHttpResponseHandler {
	
	final CateItemListActivity activity;
	
	ItemListRefreshHandler(CateItemListActivity c_act) {
		this.activity = c_act;
	}
	
	public void onSuccess(String response) {
		super.onSuccess(response);

		JSONObject obj;

		this.activity.pageNo = 1;
		
		try {
			obj = new JSONObject(response);

			JSONArray items = obj.getJSONArray("data");
			
			this.activity.itemAdapter.items.clear();
			this.activity.itemAdapter.setItems(this.activity.parseItems(items));
						
			this.activity.itemAdapter.notifyDataSetChanged();
						
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Kept after the try so a parse error still ends the refresh.
		this.activity.pullToRefreshGrid.onRefreshComplete();
	}
	
	/**
	 * A failed request also ends the refresh; without this the pull indicator keeps spinning.
	 */
	public void onFailure(Throwable error, String response) {
		super.onFailure(error, response);
		this.activity.pullToRefreshGrid.onRefreshComplete();
	}
}
