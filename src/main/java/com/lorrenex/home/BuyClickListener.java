/*
 * When the buy button is tapped, opens the item's detail page through the Alibaba trade service.
 * It passes extra page parameters and a Taoke pid read from the app's string resources.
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

class BuyClickListener implements android.view.View.OnClickListener{
	final String itemId;
	final BrandItemViewActivity activity;
	BuyClickListener(BrandItemViewActivity a,String i){
		this.activity = a;
		this.itemId = i;
	}
	@Override
	public void onClick(View view) { 
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("isv_code", "111");
		exParams.put("itemDetailViewType", "taobaoH5");
		// The item id given at construction selects the page, and the extra parameters travel with
		// it.
		ItemDetailPage detailPage = new ItemDetailPage(this.itemId, exParams);
		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = activity.getResources().getString(R.string.taokePID);
		// The activity hosts the page, and results go to a TradeCallback that keeps a reference to
		// this listener.
		tradeService.show(detailPage, taokeParams, activity, null, new TradeCallback(this));
	   
   }
}
