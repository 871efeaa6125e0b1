/*
 * Replaces the favorites list with a fresh first page after a pull-down refresh, and ends the
 * widget's refresh indicator in both the success and failure callbacks.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavorRefreshResponseHandler extends AsyncHttpResponseHandler
{
	final FavorActivity activity;
	
	FavorRefreshResponseHandler(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	@Deprecated
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		// pageNo returns to 1 before parsing, so later load-more requests continue from page 1
		// even if this reply fails to parse.
		activity.pageNo = 1;
		try {
			JSONObject responseJson = new JSONObject(content);

			JSONArray dataJsonArray = responseJson.getJSONArray("data");
            activity.favorAdapter.items.clear();
			ArrayList<Map<String, String>> items = activity.parseFavorItems(dataJsonArray);
			activity.favorAdapter.setItems(items);
			activity.favorAdapter.notifyDataSetChanged();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Kept outside the try so the indicator stops even when parsing throws JSONException.
		activity.pullToRefreshGrid.onRefreshComplete();
	}
	
	@Override
	@Deprecated
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		activity.pullToRefreshGrid.onRefreshComplete();
	}
}
