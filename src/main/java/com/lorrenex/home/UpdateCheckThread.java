/*
 * Asks the server for the latest version on its own thread: a SyncHttpClient sends g=api and
 * m=update to index.php under the web base string, and UpdateCheckResponseHandler passes the reply
 * on.
 */
package com.lorrenex.home;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.taoyoux010.R;

/**
 * 创建线程，获取最新的版本信息
 */
class UpdateCheckThread extends Thread{
    final HomeActivity activity;

    UpdateCheckThread(HomeActivity act){
        activity = act;
    }

    @Override
    public void run() {
        SyncHttpClient updateClient = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("g", "api");
        params.put("m", "update");
        updateClient.get(activity.getAppContext().getString(R.string.web)+"index.php", params, new UpdateCheckResponseHandler(this));
    }
}
