/*
 * Handles a pull-to-refresh reload of the score log. It resets pageNumber to 1, updates the total,
 * replaces the adapter list with the freshly parsed first page and redraws the rows. The refresh
 * indicator is completed on success, after a JSON error and on failure.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreRefreshHandler extends AsyncHttpResponseHandler {
	final MyScoreActivity activity; 
	ScoreRefreshHandler(MyScoreActivity activity){
		this.activity = activity; 
	}
	@Deprecated
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		// pageNumber is reset before parsing, so it returns to 1 even if the body fails to parse.
		activity.pageNumber = 1;

		try {
			JSONObject jsonObj = new JSONObject(content);
			JSONObject data = jsonObj.getJSONObject("data");
			JSONArray datas = data.getJSONArray("logs_list");
			activity.totalScoreText.setText(data.getString("score_total").toString());
			activity.adapter.list.clear();
			activity.adapter.setList(activity.parseScoreList(datas));
			activity.adapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.listView.onRefreshComplete();
	}

	@Deprecated
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.listView.onRefreshComplete();
	}
}
