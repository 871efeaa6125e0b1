/*
 * Trade callback for the cart page. Its pay-success and failure hooks are both empty, so cart
 * trade results are ignored.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class PersonalCartTradeCallback implements TradeProcessCallback {

	final PersonalCartListener owner ; 
	PersonalCartTradeCallback(PersonalCartListener owner ){
		this.owner =owner ; 
	}
	@Override
	public void onPaySuccess(TradeResult result) {
	}

	@Override
	public void onFailure(int i, String s) {

	}
}
