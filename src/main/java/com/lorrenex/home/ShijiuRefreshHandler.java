package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a pull-down refresh by replacing all items.
 */
class ShijiuRefreshHandler extends AsyncHttpResponseHandler {
  final ShijiuRefreshListener owner;

  ShijiuRefreshHandler(ShijiuRefreshListener paramShijiuRefreshListener) {
    this.owner = paramShijiuRefreshListener;
  }

   @Override
   @Deprecated
    public void onSuccess(String paramString) {
    super.onSuccess(paramString);
    // Reset before parsing, so the next load-more asks for p=2.
    this.owner.activity.subPage = 1;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("data");
      // Emptied first so the old page does not remain alongside the fresh one.
      this.owner.activity.adapter.items.clear();
      this.owner.activity.adapter.setItems(this.owner.activity.parseProducts(localJSONArray));
      this.owner.activity.adapter.notifyDataSetChanged();
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
     }
    // Outside the try, so the refresh indicator stops even on a parse failure.
    this.owner.activity.pullToRefreshGrid.onRefreshComplete();
  }

   @Override
   @Deprecated
    public void onFailure(Throwable paramThrowable, String paramString) {
    super.onFailure(paramThrowable, paramString);
    this.owner.activity.pullToRefreshGrid.onRefreshComplete();
  }
}
