/*
 * Handles the first page of the jiu item list: parses the data array through the activity,
 * installs the result in its list adapter, attaches that adapter to the refresh grid, then reveals
 * the content and grid and hides the loading layout.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JiuListHandler extends AsyncHttpResponseHandler{
	
	final JiukuaiActivity activity;
	final View contentView;
	
	JiuListHandler(JiukuaiActivity activity,View contentView){
		this.activity = activity;
		this.contentView = contentView;
	}
	
	@Override
	@Deprecated
	public void onSuccess(final String content) {
		super.onSuccess(content);
		
		try {
			JSONObject JSON_Items = new JSONObject(content);
			
			JSONArray JSON_ItemsArray = JSON_Items.getJSONArray("data");
			activity.listAdapter.setList(activity.parseItems(JSON_ItemsArray));
			activity.refreshGrid.setAdapter(activity.listAdapter);
			
			contentView.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshGrid.setVisibility(View.VISIBLE);
			activity.progressView.stopAnimation();
			
		} catch (JSONException e) {
			// On a parse failure the loading layout and progress animation stay up and the content
			// keeps its earlier visibility.
			e.printStackTrace();
		}
	}
}
