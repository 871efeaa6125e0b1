/*
 * Handles the first load of favorites. The loading view is swapped for the grid, the spinner
 * stops, and the parsed rows become the adapter's list.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavorListResponseHandler extends AsyncHttpResponseHandler
{
	final FavorActivity activity;
	
	FavorListResponseHandler(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	@Deprecated
    public void onSuccess(String content)
	{
		super.onSuccess(content);
		// These run before parsing, so the grid appears even if the reply is not valid JSON.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.pullToRefreshGrid.setVisibility(View.VISIBLE);
		activity.progressView.stopAnimation();
		try {
			JSONObject responseJson = new JSONObject(content);
			JSONArray dataJsonArray = responseJson.getJSONArray("data");

            ArrayList<Map<String, String>> items = activity.parseFavorItems(dataJsonArray);
			activity.favorAdapter.setItems(items);
            // Items are set before attaching, because the grid reads getCount, and with it the
            // list, once it has the adapter.
            activity.pullToRefreshGrid.setAdapter(activity.favorAdapter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
