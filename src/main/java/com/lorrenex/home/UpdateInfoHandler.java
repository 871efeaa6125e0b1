/*
 * Hands the text of each message it receives to HomeActivity.showUpdateDialog; msg.obj must not be
 * null.
 */
package com.lorrenex.home;

import android.os.Handler;
import android.os.Message;

/**
 * 更新信息处理器handler
 */
class UpdateInfoHandler extends Handler{
    final HomeActivity activity;

    UpdateInfoHandler(HomeActivity act){
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showUpdateDialog(msg.obj.toString());
    }
}
