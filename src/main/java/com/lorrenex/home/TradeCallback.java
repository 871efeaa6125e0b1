/*
 * Trade-process callback given to the trade service by BuyClickListener; it holds that listener,
 * and its failure and pay-success methods have empty bodies.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradeCallback implements  TradeProcessCallback {
	final BuyClickListener owner;
	TradeCallback(BuyClickListener owner){
		this.owner =  owner;
	}
	@Override
	public void onFailure(int errCode, String errMsg) { 
	}

	@Override
	public void onPaySuccess(TradeResult paySuccesstradeResult) {
	
	}
}
