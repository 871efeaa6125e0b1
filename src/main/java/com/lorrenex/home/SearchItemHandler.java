package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends a page of search results to the end of the list.
 */
class SearchItemHandler extends AsyncHttpResponseHandler
{
  final So_ItemFragment fragment;

   SearchItemHandler(So_ItemFragment paramSo_ItemFragment)
  {
    this.fragment = paramSo_ItemFragment;
  }

   @Override
   @Deprecated
    public void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("data");
      // Inserting at size() appends, so earlier results keep their positions.
      this.fragment.adapter.items.addAll(this.fragment.adapter.items.size(), this.fragment.parseItems(localJSONArray));
      this.fragment.adapter.notifyDataSetChanged();
      // The footer is restored only after a successful parse.
      this.fragment.moreDataText.setVisibility(View.VISIBLE);
      this.fragment.moreLoadsLayout.setVisibility(View.GONE);
    }
      catch (JSONException localJSONException) {

      localJSONException.printStackTrace();
    }
    // Outside the try, so the refresh indicator stops even when parsing fails.
    this.fragment.pullToRefreshGrid.onRefreshComplete();

  }

   @Override
   @Deprecated
    public void onFailure(Throwable paramThrowable, String paramString)
  {
    super.onFailure(paramThrowable, paramString);
    // The page did not come: the next load asks for it again.
    this.fragment.page -= 1;
    if (this.fragment.groupFlag == 0)
      this.fragment.subPage -= 1;
    this.fragment.moreDataText.setVisibility(View.VISIBLE);
    this.fragment.moreLoadsLayout.setVisibility(View.GONE);
  }
}
