/*
 * Requests the next page of products when the last grid item becomes visible. activity.page works
 * as a gate: 1 means idle, 2 means a request is in flight, and ShijiuLoadMoreHandler sets it back
 * to 1 when the reply arrives. Any last-item callback that comes during a load is therefore
 * ignored.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

 class ShijiuLoadMoreListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final ShijiuActivity activity;
  final TextView moreDataText;
  final LinearLayout moreLoadsLayout;

   ShijiuLoadMoreListener(ShijiuActivity activity, TextView moreDataText, LinearLayout moreLoadsLayout)
  {
    this.activity = activity;
    this.moreDataText = moreDataText;
    this.moreLoadsLayout = moreLoadsLayout;
  }

  @Override
  public void onLastItemVisible()
  {
    if (this.activity.page == 1)
    {
      this.moreDataText.setVisibility(View.GONE);
      this.moreLoadsLayout.setVisibility(View.VISIBLE);
      this.activity.page = 2;
      // subPage advances before the request: from 3 it asks for p=4, and on failure the handler
      // rolls it back to 3.
      this.activity.subPage++;
      AsyncHttpClient client = new AsyncHttpClient();
      RequestParams params = new RequestParams();
      params.put("g", "api");
      params.put("p", String.valueOf(this.activity.subPage));
      params.put("m", "shijiu");
      client.get(this.activity.getResourceContext().getString(R.string.web) + "index.php", params, new ShijiuLoadMoreHandler(this));
    }
  }
}
