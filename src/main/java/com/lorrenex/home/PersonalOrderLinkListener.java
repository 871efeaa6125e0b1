package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.Page;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a fixed order link (the refund list) as a trade page, with the same isv_code as
 * PageClickListener.
 */
class PersonalOrderLinkListener implements android.view.View.OnClickListener{
	final PersonalActivity activity;
	final String pageUrl;
	PersonalOrderLinkListener(PersonalActivity activity, String pageUrl){
		this.activity = activity;
		this.pageUrl = pageUrl;
	}
	@Override
	public void onClick(View view) {
		Map<String, Object> exParams=new HashMap<String, Object>();
		exParams.put("isv_code", "1111");

		Page page=new Page(pageUrl, exParams);
		TradeService tradeService=AlibabaSDK.getService(TradeService.class);

		tradeService.show(page, null, activity.getActivity(), null, new TradeProcessCallback() {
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
