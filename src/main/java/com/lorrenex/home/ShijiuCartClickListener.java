/*
 * Opens the Alibaba trade SDK's shopping cart page on click, with no taoke parameters, and hands
 * the outcome to ShijiuCartTradeCallback.
 */
package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

class ShijiuCartClickListener
  implements View.OnClickListener
{
  final ShijiuActivity activity;

  ShijiuCartClickListener(ShijiuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    TradeService tradeService = AlibabaSDK.getService(TradeService.class);
    MyCartsPage myCartsPage = new MyCartsPage();
    // defaultISVCode is a class-level setting of TradeConfigs, so this value stays in effect for
    // any later trade call until something changes it.
    TradeConfigs.defaultISVCode = "111";
    tradeService.show(myCartsPage, null, this.activity.getHostContext(), null, new ShijiuCartTradeCallback(this));
  }
}
