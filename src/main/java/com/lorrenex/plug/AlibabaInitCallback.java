package com.lorrenex.plug;

import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * Result of the SDK's start-up. Only logged: the trade and web view services are looked up later,
 * when they are needed.
 */
class AlibabaInitCallback implements InitResultCallback {

	private static final String TAG = "AlibabaSDK";

	final MainApplication application;

	AlibabaInitCallback(MainApplication application) {
		this.application = application;
	}

	@Override
	public void onSuccess() {
		Log.i(TAG, "init success");
	}

	@Override
	public void onFailure(int code, String message) {
		Log.e(TAG, "init failure " + code + ": " + message);
	}
}
