/*
 * Fetches the home data on its own thread: a SyncHttpClient with a 30000 ms timeout requests
 * index.php under the web base string with g=api, and HomeDataLoadResponseHandler passes the reply
 * on.
 */
package com.lorrenex.home;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.taoyoux010.R;

/**
 * 创建线程，向服务器请求首页各项数据
 */
class HomeDataLoadThread extends Thread{
    final HomeActivity activity;

    HomeDataLoadThread(HomeActivity act){
        activity = act;
    }

    @Override
    public void run() {
        SyncHttpClient syncHttpClient = new SyncHttpClient();
        syncHttpClient.setTimeout(30000);
        RequestParams params = new RequestParams();
        params.put("g", "api");

        // The synchronous client blocks run until the reply arrives or the timeout passes.
        syncHttpClient.get(activity.getAppContext().getString(R.string.web)+"index.php", params, new HomeDataLoadResponseHandler(this));
    }
}
