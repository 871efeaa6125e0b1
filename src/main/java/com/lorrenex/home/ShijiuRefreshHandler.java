/*
 * Applies a pull-to-refresh reply for ShijiuActivity: the product list is replaced with the parsed
 * "data" array and the grid redrawn. The refresh indicator stops on success, on failure and on
 * unreadable JSON alike.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShijiuRefreshHandler extends AsyncHttpResponseHandler {
  final ShijiuRefreshListener owner;

  ShijiuRefreshHandler(ShijiuRefreshListener owner) {
    this.owner = owner;
  }

   @Override
   @Deprecated
    public void onSuccess(String content) {
    super.onSuccess(content);
    // This makes the next load-more ask for p=2, and since it runs before parsing it applies even
    // to an unreadable reply.
    this.owner.activity.subPage = 1;
    try
    {
      JSONArray array = new JSONObject(content).getJSONArray("data");
      this.owner.activity.adapter.items.clear();
      this.owner.activity.adapter.setItems(this.owner.activity.parseProducts(array));
      this.owner.activity.adapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
     }
    this.owner.activity.pullToRefreshGrid.onRefreshComplete();
  }

   @Override
   @Deprecated
    public void onFailure(Throwable error, String content) {
    super.onFailure(error, content);
    this.owner.activity.pullToRefreshGrid.onRefreshComplete();
  }
}
