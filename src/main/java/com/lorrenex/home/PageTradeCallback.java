/*
 * Trade callback created by PageClickListener for a page flow; neither onFailure nor onPaySuccess
 * acts, so results are not acted on here.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class PageTradeCallback implements TradeProcessCallback{

	final PageClickListener parent;
	
	PageTradeCallback(PageClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int code, String message) {
		
	}
	
	@Override
	public void onPaySuccess(TradeResult result) {
		
	}
}
