/*
 * Passes the raw update-check reply to HomeActivity.dataHandler as message 1, so the activity
 * handles it on the handler's thread rather than on the request thread.
 */
package com.lorrenex.home;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class UpdateCheckResponseHandler extends AsyncHttpResponseHandler{
    final UpdateCheckThread thread;

    UpdateCheckResponseHandler(UpdateCheckThread t){
        thread = t;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Message msg = thread.activity.dataHandler.obtainMessage(1, s);
        thread.activity.dataHandler.sendMessage(msg);
    }
}
