/*
 * Handles the first brand-category response: it swaps the loading view for the refreshable list
 * and stops the progress animation, then parses the "data" array with the activity's parseItems
 * and binds it to the list through the activity's adapter.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandCateInitHandler extends AsyncHttpResponseHandler
{
    final BrandCateItemActivity activity;
    BrandCateInitHandler(BrandCateItemActivity activity)
    {
        this.activity = activity;
    }
    @Override
    @Deprecated
    public void onSuccess(String content) {
        super.onSuccess(content);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshList.setVisibility(View.VISIBLE);
        activity.progressView.stopAnimation();
        // The views change before parsing. On a JSONException only the trace is printed, and no
        // adapter is set here.
        try {
            JSONObject result = new JSONObject(content);
            JSONArray data = result.getJSONArray("data");
            activity.adapter.setItems(activity.parseItems(data));
            activity.refreshList.setAdapter(activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
