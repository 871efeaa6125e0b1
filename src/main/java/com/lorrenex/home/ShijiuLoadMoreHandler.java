package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Appends a fetched page and restores the footer.
  */
 class ShijiuLoadMoreHandler extends AsyncHttpResponseHandler
{
  final ShijiuLoadMoreListener owner;

   ShijiuLoadMoreHandler(ShijiuLoadMoreListener paramShijiuLoadMoreListener)
  {
    this.owner = paramShijiuLoadMoreListener;
  }

   @Override
   @Deprecated
    public void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    // Set back to 1 before parsing, so a malformed body still lets the next scroll load again.
    this.owner.activity.page = 1;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("data");
      ProductAdapter localProductAdapter = this.owner.activity.adapter;
      int i = this.owner.activity.adapter.items.size();
      // Inserting at size() appends to the end, keeping the earlier items in place.
      localProductAdapter.items.addAll(i, this.owner.activity.parseProducts(localJSONArray));
      this.owner.activity.adapter.notifyDataSetChanged();
      // Runs only on a successful parse. Otherwise the loading row stays visible.
      this.owner.moreDataText.setVisibility(View.VISIBLE);
      this.owner.moreLoadsLayout.setVisibility(View.GONE);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

   @Override
   @Deprecated
    public void onFailure(Throwable paramThrowable, String paramString)
  {
    super.onFailure(paramThrowable, paramString);
    // The page did not come: the next load asks for it again.
    this.owner.activity.page = 1;
    this.owner.activity.subPage = this.owner.activity.subPage - 1;
    this.owner.moreDataText.setVisibility(View.VISIBLE);
    this.owner.moreLoadsLayout.setVisibility(View.GONE);
  }
}
