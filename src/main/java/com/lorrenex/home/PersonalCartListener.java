/*
 * Click listener on the personal screen that opens the cart page of the Alibaba trade SDK. It
 * passes the host from getActivity and a callback whose hooks are empty.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

class PersonalCartListener implements android.view.View.OnClickListener{
	final PersonalActivity activity ; 
	PersonalCartListener(PersonalActivity activity ){
		this.activity = activity ; 
	}
	@Override
	public void onClick(View view) {
		// 打开购物车页面
		TradeService service = AlibabaSDK.getService(TradeService.class);
		MyCartsPage page = new MyCartsPage();
		// The static default ISV code is set before every show, so it is in place for this page
		// and any later trade pages.
		TradeConfigs.defaultISVCode = "111";
		service.show(page, null, activity.getActivity(), null, new PersonalCartTradeCallback(this));
	}
	
};
