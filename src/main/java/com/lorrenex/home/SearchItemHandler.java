/*
 * Handles the reply to a search-page request from So_ItemFragment. On success, the parsed "data"
 * array is appended after the current results, the grid is redrawn, the load-more text shows again
 * and the loading layout hides. On failure, the page counters are stepped back and the same two
 * views are reset.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchItemHandler extends AsyncHttpResponseHandler
{
  final So_ItemFragment fragment;

   SearchItemHandler(So_ItemFragment fragment)
  {
    this.fragment = fragment;
  }

   @Override
   @Deprecated
    public void onSuccess(String content)
  {
    super.onSuccess(content);
    try
    {
      JSONArray array = new JSONObject(content).getJSONArray("data");
      // Appending at size() keeps earlier pages in place, so page 3 lands after pages 1 and 2.
      this.fragment.adapter.items.addAll(this.fragment.adapter.items.size(), this.fragment.parseItems(array));
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.moreDataText.setVisibility(View.VISIBLE);
      this.fragment.moreLoadsLayout.setVisibility(View.GONE);
    }
      catch (JSONException e) {

      e.printStackTrace();
    }
    // This sits outside the try, so the pull-to-refresh indicator stops even when the reply can't
    // be parsed.
    this.fragment.pullToRefreshGrid.onRefreshComplete();

  }

   @Override
   @Deprecated
    public void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    // The page did not come: the next load asks for it again.
    this.fragment.page -= 1;
    // page is always stepped back, but subPage only when groupFlag is 0.
    if (this.fragment.groupFlag == 0)
      this.fragment.subPage -= 1;
    this.fragment.moreDataText.setVisibility(View.VISIBLE);
    this.fragment.moreLoadsLayout.setVisibility(View.GONE);
  }
}
