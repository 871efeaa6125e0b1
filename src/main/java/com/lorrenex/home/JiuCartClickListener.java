/*
 * Opens the shopping-cart trade page over JiukuaiActivity's host activity when the view is tapped,
 * reporting to a CartTradeCallback that holds this listener.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

class JiuCartClickListener implements View.OnClickListener{

	final JiukuaiActivity activity;
	
	JiuCartClickListener(JiukuaiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The trade service is looked up again on each click rather than kept in a field.
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		
		MyCartsPage myCartsPage = new MyCartsPage();
		
		// defaultISVCode is a static field, so this value stays in effect after the cart closes.
		TradeConfigs.defaultISVCode = "111";
		tradeService.show(myCartsPage, null, activity.getHostActivity(), null, new CartTradeCallback(this));
	}

}
