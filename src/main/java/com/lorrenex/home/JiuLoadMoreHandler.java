/*
 * Appends the next page of jiu items when JiuLoadMoreListener's request returns. Both success and
 * failure set the activity's page flag back to 1 so another load can start, and both restore the
 * hint view while hiding the loading view.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JiuLoadMoreHandler extends AsyncHttpResponseHandler{
	
	final JiuLoadMoreListener parent;
	
	JiuLoadMoreHandler(JiuLoadMoreListener parent){
		this.parent = parent;
	}
	
	@Override
	@Deprecated
	public void onSuccess(String content) {
		super.onSuccess(content);
		
		// The flag is reset before parsing, so even a body that fails to parse lets the next
		// scroll start a new request.
		parent.activity.page = 1;
		try {
			JSONObject JSON_Items = new JSONObject(content);
			
			JSONArray JSON_ItemsArray = JSON_Items.getJSONArray("data");
			// Inserting at the current size appends, so rows already shown keep their positions
			// and only new ones are added.
			parent.activity.listAdapter.list.addAll(parent.activity.listAdapter.list.size(),parent.activity.parseItems(JSON_ItemsArray));
			parent.activity.listAdapter.notifyDataSetChanged();
			
			parent.hintView.setVisibility(View.VISIBLE);
			parent.loadingView.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	@Deprecated
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// The page did not come: the next load asks for it again.
		parent.activity.page = 1;
		parent.activity.pageIndex = parent.activity.pageIndex - 1;
		parent.hintView.setVisibility(View.VISIBLE);
		parent.loadingView.setVisibility(View.GONE);
	}
}
