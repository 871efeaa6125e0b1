/*
 * Handles a search response for the result grid: items parsed from "data" either replace the
 * existing adapter's contents, when gridView already has an adapter, or go into a new binding of
 * the adapter to pullToRefreshGrid. In both branches the footer is shown and the loading layout is
 * swapped for the grid.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchLoadHandler extends AsyncHttpResponseHandler
{
    final So_ItemFragment fragment;
    SearchLoadHandler(So_ItemFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    @Deprecated
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject result = new JSONObject(content);
            JSONArray data = result.getJSONArray("data");

            // The presence of an adapter tells a repeat search apart from the first one.
            if(fragment.gridView.getAdapter() != null){
                fragment.adapter.items.clear();
                fragment.adapter.addItems(fragment.parseItems(data));
                fragment.adapter.notifyDataSetChanged();
                fragment.footerView.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.pullToRefreshGrid.setVisibility(View.VISIBLE);
            }else{
                fragment.adapter.setItems(fragment.parseItems(data));
                fragment.pullToRefreshGrid.setAdapter(fragment.adapter);
                fragment.footerView.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.pullToRefreshGrid.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
