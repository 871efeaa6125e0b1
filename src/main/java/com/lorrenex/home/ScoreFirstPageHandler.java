/*
 * Handles the first page of the score log. It swaps the loading layout for the list and stops the
 * progress animation, then puts data.score_total into the total text. It parses logs_list into a
 * new adapter list and attaches the adapter only after that list is set, because getCount reads
 * it.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreFirstPageHandler extends AsyncHttpResponseHandler {
	final MyScoreActivity activity;
	ScoreFirstPageHandler(MyScoreActivity activity){
		this.activity= activity ; 
	}
	@Deprecated
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.progressView.stopAnimation();

		try {
			JSONObject jsonObj = new JSONObject(content);
			JSONObject data = jsonObj.getJSONObject("data");
			JSONArray datas = data.getJSONArray("logs_list");
			
			activity.totalScoreText.setText(data.getString("score_total").toString());
			activity.adapter.setList(activity.parseScoreList(datas));
			activity.listView.setAdapter(activity.adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
};
