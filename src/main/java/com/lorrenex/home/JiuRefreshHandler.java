/*
 * Replaces the jiu list with fresh items after a pull-down refresh and ends the grid's refresh
 * state whether the request succeeds, the body fails to parse, or the request fails.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JiuRefreshHandler extends AsyncHttpResponseHandler{
	
	final JiuRefreshListener parent;
	
	JiuRefreshHandler(JiuRefreshListener parent){
		this.parent = parent;
	}
	
	@Override
	@Deprecated
	public void onSuccess(final String content) {
		super.onSuccess(content);
		
		// Resetting pageIndex to 1 makes the next load-more ask for p=2.
		parent.activity.pageIndex = 1;
		try {
			JSONObject JSON_Items = new JSONObject(content);
			
			JSONArray JSON_ItemsArray = JSON_Items.getJSONArray("data");
			parent.activity.listAdapter.list.clear();
			parent.activity.listAdapter.setList(parent.activity.parseItems(JSON_ItemsArray));
			parent.activity.listAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the catch so the pull indicator stops even when parsing fails.
		parent.activity.refreshGrid.onRefreshComplete();
	}
	
	@Override
	@Deprecated
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		parent.activity.refreshGrid.onRefreshComplete();
	}
}
