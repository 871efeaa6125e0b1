/*
 * On click, opens the detail page for the stored item id through the Alibaba SDK trade service,
 * with an H5 detail view type, a fixed isv_code and a PID read from the taokePID string resource.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.taoyoux010.R;

import java.util.HashMap;
import java.util.Map;

class ItemDetailClickListener implements View.OnClickListener{

	final ItemViewActivity activity;
	final String itemId;
	
	ItemDetailClickListener(ItemViewActivity activity,String itemId){
		this.activity = activity;
		this.itemId = itemId;
	}
	
	@Override
	public void onClick(View v) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		
		Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("isv_code", "111");
		exParams.put("itemDetailViewType","taobaoH5");
		
		ItemDetailPage itemDetailPage = new ItemDetailPage(this.itemId, exParams);
		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = activity.getResources().getString(R.string.taokePID);

		// The outcome of the trade flow goes to ItemDetailTradeCallback, which keeps this listener
		// as its parent.
		tradeService.show(itemDetailPage, taokeParams, activity, null, new ItemDetailTradeCallback(this));
	}

}
