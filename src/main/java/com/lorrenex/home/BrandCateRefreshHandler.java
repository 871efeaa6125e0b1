/*
 * Handles pull-to-refresh of the brand-category list: on success pageNum returns to 1 and the
 * adapter's items are replaced with those parsed from "data". Success and failure both end the
 * list's refresh indicator.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandCateRefreshHandler extends AsyncHttpResponseHandler
{
    final BrandCateItemActivity activity;
    BrandCateRefreshHandler(BrandCateItemActivity activity)
    {
        this.activity = activity;
    }
    @Override
    @Deprecated
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Reset before parsing, so pageNum is 1 even when the body fails to parse.
        activity.pageNum = 1;
        try {
            JSONObject result = new JSONObject(content);

            JSONArray data = result.getJSONArray("data");
            activity.adapter.items.clear();
            activity.adapter.setItems(activity.parseItems(data));
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the refresh ends even when parsing throws.
        activity.refreshList.onRefreshComplete();

    }
    @Override
    @Deprecated
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.refreshList.onRefreshComplete();
    }
}
