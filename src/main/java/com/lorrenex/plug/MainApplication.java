/*
 * Starts AlibabaSDK's asynchronous initialisation as the application is created, with an
 * AlibabaInitCallback bound to it.
 */
package com.lorrenex.plug;

import android.app.Application;

import com.alibaba.sdk.android.AlibabaSDK;

public class MainApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        AlibabaSDK.asyncInit(this, new AlibabaInitCallback(this));
    }
}
