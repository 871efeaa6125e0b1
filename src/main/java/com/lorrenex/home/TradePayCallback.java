/*
 * Receives trade SDK results for CartOpenListener; onFailure and onPaySuccess both have empty
 * bodies, so failures and successful payments are ignored.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback implements TradeProcessCallback
{
	final CartOpenListener activity;

	TradePayCallback(CartOpenListener activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
	}

	@Override
	public void onPaySuccess(TradeResult result) {
	}
}
