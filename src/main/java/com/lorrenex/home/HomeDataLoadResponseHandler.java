/*
 * Forwards the raw body of a successful home-data request to HomeActivity.updateHandler as message
 * 1, so the parsing and the view updates run on the handler's thread and not on the request
 * thread.
 */
package com.lorrenex.home;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 首页数据加载HTTP响应处理器
 */
class HomeDataLoadResponseHandler extends AsyncHttpResponseHandler{
    final HomeDataLoadThread thread;

    HomeDataLoadResponseHandler(HomeDataLoadThread th){
        thread = th;
    }

    @Override
    @Deprecated
    public void onSuccess(String s) {
        super.onSuccess(s);
        Message msg = thread.activity.updateHandler.obtainMessage(1, s);
        thread.activity.updateHandler.sendMessage(msg);
    }
}
