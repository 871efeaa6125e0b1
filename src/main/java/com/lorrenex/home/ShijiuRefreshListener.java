package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

/**
 * Pull-down reloads the first page. Loading further pages is done by ShijiuLoadMoreListener, not
 * by pull-up.
 */
class ShijiuRefreshListener
        implements PullToRefreshBase.OnRefreshListener2 {
  final ShijiuActivity activity;

  ShijiuRefreshListener(ShijiuActivity paramShijiuActivity) {
    this.activity = paramShijiuActivity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
    AsyncHttpClient localAsyncHttpClient = new AsyncHttpClient();
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.put("g", "api");
    localRequestParams.put("m", "shijiu");
    // No "p" parameter is sent, which leaves paging to the server's default.
    localAsyncHttpClient.get(this.activity.getResourceContext().getString(R.string.web) + "index.php", localRequestParams, new ShijiuRefreshHandler(this));
  }

  /**
   * Left empty on purpose; pull-up does nothing here.
   */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
  }
}
