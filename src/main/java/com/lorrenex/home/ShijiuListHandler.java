/*
 * Handles the first product list for ShijiuActivity. It swaps the loading layout for the grid,
 * parses the "data" array into the adapter, attaches the adapter and then shows the footer.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShijiuListHandler extends AsyncHttpResponseHandler {
  final ShijiuActivity activity;
  final View footer;

  ShijiuListHandler(ShijiuActivity activity, View footer) {
    this.activity = activity;
    this.footer = footer;
  }

   @Override
   @Deprecated
    public void onSuccess(String content) {
    super.onSuccess(content);
    // The loading view is hidden before parsing, so a reply without a valid "data" array leaves
    // the grid visible with no adapter and the footer hidden.
    this.activity.loadingLayout.setVisibility(View.GONE);
    this.activity.pullToRefreshGrid.setVisibility(View.VISIBLE);
    this.activity.progressView.stopAnimation();
    try {
      JSONArray array = new JSONObject(content).getJSONArray("data");
      // Items are set before setAdapter because the grid asks the adapter for its count as soon as
      // it is attached.
      this.activity.adapter.setItems(this.activity.parseProducts(array));
      this.activity.pullToRefreshGrid.setAdapter(this.activity.adapter);
      this.footer.setVisibility(View.VISIBLE);
      return;
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
