// Stand-in for the Alibaba trade service, which is not served. It opens no page and takes no payment: every
// page it is asked to show is recorded and answered as unpaid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.Page;

public class TradeService {
	public static final int NOT_PAID = 10002;

	/** The page last asked for, so the host can tell which trade page was meant. */
	public Page lastPage;

	public void show(Page page, TaokeParams taokeParams, Activity activity, Object uiSettings,
			TradeProcessCallback callback) {
		lastPage = page;
		callback.onFailure(NOT_PAID, "not paid");
	}
}
