/*
 * On click, opens the stored page URL through the Alibaba SDK trade service with a fixed isv_code
 * extra and reports the outcome to PageTradeCallback.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.Page;

import java.util.HashMap;
import java.util.Map;

class PageClickListener implements View.OnClickListener{


	final ItemViewActivity activity;
	final String pageUrl;
	
	PageClickListener(ItemViewActivity activity,String pageUrl){
		this.activity = activity;
		this.pageUrl = pageUrl;
	}
	
	
	@Override
	public void onClick(View v) {
		Map<String, Object> exParams=new HashMap<String, Object>();
		exParams.put("isv_code", "1111");

		Page page=new Page(pageUrl, exParams);
		TradeService tradeService=AlibabaSDK.getService(TradeService.class);

		// Null is passed where ItemDetailClickListener passes TaokeParams, so no PID goes with
		// this page.
		tradeService.show(page, null, activity, null, new PageTradeCallback(this));
	}
}
