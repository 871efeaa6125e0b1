package com.lorrenex.home;

import android.view.View;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

/**
 * Opens the cart page. It sets the static TradeConfigs.defaultISVCode first.
 */
class ShijiuCartClickListener
  implements View.OnClickListener
{
  final ShijiuActivity activity;

  ShijiuCartClickListener(ShijiuActivity paramShijiuActivity)
  {
    this.activity = paramShijiuActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    TradeService localTradeService = AlibabaSDK.getService(TradeService.class);
    MyCartsPage localMyCartsPage = new MyCartsPage();
    // The field is static, so this value stays in effect for every later trade call in the
    // process.
    TradeConfigs.defaultISVCode = "111";
    localTradeService.show(localMyCartsPage, null, this.activity.getHostContext(), null, new ShijiuCartTradeCallback(this));
  }
}
