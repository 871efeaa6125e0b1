package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;

/**
 * Opens the order list on one tab: 0 all orders, 1 awaiting payment, 2 awaiting shipment,
 * 3 awaiting receipt.
 */
class PersonalOrderTabListener implements android.view.View.OnClickListener{
	final PersonalActivity activity;
	final int tab;
	PersonalOrderTabListener(PersonalActivity activity, int tab){
		this.activity = activity;
		this.tab = tab;
	}
	@Override
	public void onClick(View view) {
		TradeService service = AlibabaSDK.getService(TradeService.class);
		// Tab 0 is the only one that lists every order.
		MyOrdersPage page = new MyOrdersPage(tab, tab == 0);
		service.show(page, null, activity.getActivity(), null, new TradeProcessCallback() {
			/**
			 * Both callbacks are empty, so results and failures are ignored here.
			 */
			@Override
			public void onPaySuccess(TradeResult result) {
			}

			@Override
			public void onFailure(int code, String message) {
			}
		});
	}
	
};
