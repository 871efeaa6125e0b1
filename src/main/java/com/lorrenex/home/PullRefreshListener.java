/*
 * Reloads the first page of home data when the user pulls the grid down: it sends g=api to
 * index.php under the web base string with a 30000 ms timeout, and PullRefreshResponseHandler
 * replaces the lists and ends the refresh.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

/**
 * 下拉刷新监听器
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final HomeActivity activity;

    PullRefreshListener(HomeActivity act){
        activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        AsyncHttpClient pullRefreshClient = new AsyncHttpClient();
        pullRefreshClient.setTimeout(30000);
        RequestParams params = new RequestParams();
        params.put("g", "api");

        pullRefreshClient.get(activity.getAppContext().getString(R.string.web)+"index.php", params, new PullRefreshResponseHandler(this));
    }

    /**
     * A pull-up starts no request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
