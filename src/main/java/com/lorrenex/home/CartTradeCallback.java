/*
 * Trade callback tied to the JiuCartClickListener that created it; neither onFailure nor
 * onPaySuccess takes any action, so the trade outcome gets no reaction here.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class CartTradeCallback implements TradeProcessCallback{

	final JiuCartClickListener parent;
	
	CartTradeCallback(JiuCartClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int code, String message) {
		
	}
	
	@Override
	public void onPaySuccess(TradeResult result) {
		
	}
}
