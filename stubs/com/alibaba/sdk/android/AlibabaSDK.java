// Stand-in for the Alibaba trade SDK, which is not served: a plain replacement that lets the app run.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.WebViewService;
import com.alibaba.sdk.android.trade.TradeService;

public class AlibabaSDK {
	private static final TradeService TRADE_SERVICE = new TradeService();
	private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

	/** Reports success to the callback on the main thread, as the SDK does after its set-up. */
	public static void asyncInit(Context context, final InitResultCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> type) {
		if (type == TradeService.class) {
			return (T) TRADE_SERVICE;
		}
		if (type == WebViewService.class) {
			return (T) WEB_VIEW_SERVICE;
		}
		return null;
	}
}
