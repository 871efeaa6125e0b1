/*
 * Receives one appended page of products for the item grid. The parsed rows are added after the
 * existing ones, and the footer switches from its loading view back to its more-data text.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CateItemPageHandler extends AsyncHttpResponseHandler
{
	final CateItemListActivity activity;
	
	CateItemPageHandler(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	@Deprecated
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		// Set before parsing, so even an unparseable reply reopens loading; in that case the
		// footer views are left as they were.
		activity.loadState = 1;
		try {
			JSONObject responseJson = new JSONObject(content);
			
			JSONArray dataJsonArray = responseJson.getJSONArray("data");
			activity.itemAdapter.items.addAll(activity.itemAdapter.items.size(), activity.parseItems(dataJsonArray));
			// Notify the adapter for changes 
			activity.itemAdapter.notifyDataSetChanged();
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
		// Example: a failed request for page 3 returns pageNo to 2.
		activity.pageNo = activity.pageNo - 1;
		activity.moreDataText.setVisibility(View.VISIBLE);
		activity.moreLoadsLayout.setVisibility(View.GONE);
	}
}
