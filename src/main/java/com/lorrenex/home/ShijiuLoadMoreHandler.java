/*
 * Completes a load-more request from ShijiuLoadMoreListener. Success appends the parsed page after
 * the current products and redraws the grid, while failure steps subPage back. Both paths reset
 * activity.page to 1, which reopens the listener's gate for the next request.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class ShijiuLoadMoreHandler extends AsyncHttpResponseHandler
{
  final ShijiuLoadMoreListener owner;

   ShijiuLoadMoreHandler(ShijiuLoadMoreListener owner)
  {
    this.owner = owner;
  }

   @Override
   @Deprecated
    public void onSuccess(String content)
  {
    super.onSuccess(content);
    // Reset before parsing, so that even after an unreadable reply the next scroll to the end can
    // start a new request.
    this.owner.activity.page = 1;
    try
    {
      JSONArray array = new JSONObject(content).getJSONArray("data");
      int i = this.owner.activity.adapter.items.size();
      this.owner.activity.adapter.items.addAll(i, this.owner.activity.parseProducts(array));
      this.owner.activity.adapter.notifyDataSetChanged();
      this.owner.moreDataText.setVisibility(View.VISIBLE);
      this.owner.moreLoadsLayout.setVisibility(View.GONE);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

   @Override
   @Deprecated
    public void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    // The page did not come: the next load asks for it again.
    this.owner.activity.page = 1;
    this.owner.activity.subPage = this.owner.activity.subPage - 1;
    this.owner.moreDataText.setVisibility(View.VISIBLE);
    this.owner.moreLoadsLayout.setVisibility(View.GONE);
  }
}
