/*
 * Appends a further page of favorites to the grid's list and switches the footer from its loading
 * view back to its more-data text; on failure it rewinds pageNo by one.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavorLoadMoreResponseHandler extends AsyncHttpResponseHandler
{
	final FavorActivity activity;
	
	FavorLoadMoreResponseHandler(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	@Deprecated
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		// Set before parsing, so a reply that is not JSON still reopens loading, but then the
		// footer views are left unchanged.
		activity.loadState = 1;
		try {
			JSONObject responseJson = new JSONObject(content);
			
			JSONArray dataJsonArray = responseJson.getJSONArray("data");

            ArrayList<Map<String, String>> items = activity.parseFavorItems(dataJsonArray);
            // Inserting at size() appends, so page 2 rows follow page 1 rows in order.
            activity.favorAdapter.items.addAll(activity.favorAdapter.items.size(), items);
			// Notify the adapter for changes 
            activity.favorAdapter.notifyDataSetChanged();
            activity.moreDataText.setVisibility(View.VISIBLE);
            activity.moreLoadsLayout.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	@Override
	@Deprecated
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		// The page did not come: the next load asks for it again.
		activity.loadState = 1;
		// Example: a failed request for page 4 sets pageNo back to 3.
		activity.pageNo = activity.pageNo - 1;
		activity.moreDataText.setVisibility(View.VISIBLE);
		activity.moreLoadsLayout.setVisibility(View.GONE);
	}
}
