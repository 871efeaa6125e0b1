/*
 * Appends the next page of score log entries to the adapter's list, refreshes the rows, and swaps
 * the loading footer back to the more-data text. Both success and failure set pageState back to 1;
 * failure also steps pageNumber back by one.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreLoadMoreHandler extends AsyncHttpResponseHandler {

	final MyScoreActivity activity;
	ScoreLoadMoreHandler(MyScoreActivity activity){
		this.activity = activity; 
	}
	@Deprecated
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		   
		// pageState returns to 1 before parsing, so it is reset even if the body fails to parse.
		activity.pageState = 1;

		try {
			JSONObject jsonObj = new JSONObject(content);
			JSONObject data = jsonObj.getJSONObject("data");
			JSONArray datas = data.getJSONArray("logs_list");

			// Inserting at size() appends at the end, so earlier pages stay first.
			activity.adapter.list.addAll(activity.adapter.list.size(),
					activity.parseScoreList(datas));
			activity.adapter.notifyDataSetChanged();

			activity.moreDataText.setVisibility(View.VISIBLE);
			activity.moreLoadsLayout.setVisibility(View.GONE);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Deprecated
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// The page did not come: the next load asks for it again.
		activity.pageState = 1;
		activity.pageNumber = activity.pageNumber - 1;
		activity.moreDataText.setVisibility(View.VISIBLE);
		activity.moreLoadsLayout.setVisibility(View.GONE);
	}
}
