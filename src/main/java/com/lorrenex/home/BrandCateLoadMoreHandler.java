/*
 * Handles a next-page response for the brand-category list: items parsed from "data" are appended
 * to the adapter, and the footer switches from its loading layout back to the more-data text. Both
 * callbacks set loadState back to 1, and failure also lowers pageNum by one.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandCateLoadMoreHandler extends AsyncHttpResponseHandler
{
    final BrandCateItemActivity activity;
    BrandCateLoadMoreHandler(BrandCateItemActivity activity)
    {
        this.activity = activity;
    }
    @Override
    @Deprecated
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Set before parsing, so even a body that fails to parse leaves loadState at 1.
        activity.loadState = 1;

        try {
            JSONObject result = new JSONObject(content);
            JSONArray data = result.getJSONArray("data");

            // Inserting at items.size() appends, so rows from earlier pages keep their positions.
            activity.adapter.items.addAll(activity.adapter.items.size(), activity.parseItems(data));
            activity.adapter.notifyDataSetChanged();



        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the footer is restored even when parsing fails.
        activity.moreDataText.setVisibility(View.VISIBLE);
        activity.moreLoadsLayout.setVisibility(View.GONE);
    }
    @Override
    @Deprecated
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // The page did not come: the next load asks for it again.
        activity.loadState = 1;
        activity.pageNum = activity.pageNum - 1;
        activity.moreDataText.setVisibility(View.VISIBLE);
        activity.moreLoadsLayout.setVisibility(View.GONE);
    }
}
