/*
 * On pull-down, requests the product list again with g=api, m=shijiu and no "p" parameter, and
 * leaves the reply to ShijiuRefreshHandler, which replaces the grid's items.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

class ShijiuRefreshListener
        implements PullToRefreshBase.OnRefreshListener2 {
  final ShijiuActivity activity;

  ShijiuRefreshListener(ShijiuActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    AsyncHttpClient client = new AsyncHttpClient();
    RequestParams params = new RequestParams();
    params.put("g", "api");
    params.put("m", "shijiu");
    client.get(this.activity.getResourceContext().getString(R.string.web) + "index.php", params, new ShijiuRefreshHandler(this));
  }

  /**
   * Pull-up does nothing; further pages come from ShijiuLoadMoreListener when the last item shows.
   */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView) {
  }
}
