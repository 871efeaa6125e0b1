/*
 * Shows the shopping-cart page of the Alibaba trade SDK when clicked, passing the activity's
 * context and a new CartProcessCallback that receives the outcome.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

class CartClickListener implements View.OnClickListener{

    final HomeActivity activity;

    CartClickListener(HomeActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        MyCartsPage myCartsPage = new MyCartsPage();
        // Set on every click, right before show, so the cart page opens with this code in the
        // SDK's shared static configuration.
        TradeConfigs.defaultISVCode = "111";
        tradeService.show(myCartsPage, null, activity.getContext(), null, new CartProcessCallback(this));
    }
}
