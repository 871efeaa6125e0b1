/*
 * Trade callback created by ItemDetailClickListener; neither onFailure nor onPaySuccess acts, so
 * the detail-page trade outcome gets no handling here.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class ItemDetailTradeCallback implements TradeProcessCallback{

	final ItemDetailClickListener parent;
	
	ItemDetailTradeCallback(ItemDetailClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int code, String message) {
		
	}
	
	@Override
	public void onPaySuccess(TradeResult result) {
		
	}
}
