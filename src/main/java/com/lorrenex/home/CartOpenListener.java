/*
 * Opens the trade SDK's shopping-cart page when a view is clicked, using the brand activity's
 * trade host and a TradePayCallback built around this listener.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

class CartOpenListener implements View.OnClickListener {
	
	final BrandActivity activity;
	
	CartOpenListener(BrandActivity b_act) {
		this.activity = b_act;
	}
	
	public void onClick(View view) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		
		// 打开购物车页面
		MyCartsPage page = new MyCartsPage();
		
		// A static setting on TradeConfigs, so it applies to every later trade call in the
		// process, not just this cart page.
		TradeConfigs.defaultISVCode = "111";
				
		tradeService.show(page, null, this.activity.getTradeHost(), null, new TradePayCallback(this));
	}
}
