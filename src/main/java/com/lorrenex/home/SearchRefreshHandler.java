/*
 * Handles pull-to-refresh of search results: groupFlag, page and subPage are reset, the adapter's
 * items are replaced with the parsed "data", and the grid is shown. Success and failure both end
 * the refresh indicator.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchRefreshHandler extends AsyncHttpResponseHandler
{
    final So_ItemFragment fragment;
    SearchRefreshHandler(So_ItemFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    @Deprecated
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Reset before parsing, so the counters restart even if the body fails to parse. Failure
        // leaves them unchanged.
        fragment.groupFlag = 0;
        fragment.page = 1;
        fragment.subPage = 1;
        try {
            JSONObject result = new JSONObject(content);
            JSONArray data = result.getJSONArray("data");
            fragment.adapter.items.clear();
            fragment.adapter.addItems(fragment.parseItems(data));
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.pullToRefreshGrid.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so a parse error still ends the refresh.
        fragment.pullToRefreshGrid.onRefreshComplete();
    }
    @Override
    @Deprecated
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        fragment.pullToRefreshGrid.onRefreshComplete();
    }
}
