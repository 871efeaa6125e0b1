package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * Callback for the cart page. Both outcomes are ignored.
 */
class ShijiuCartTradeCallback
  implements TradeProcessCallback
{
  final ShijiuCartClickListener owner;

  ShijiuCartTradeCallback(ShijiuCartClickListener paramCartClickListener3)
  {
    this.owner = paramCartClickListener3;
  }

  /**
   * Failure code and message are dropped without feedback.
   */
  @Override
  public void onFailure(int paramInt, String paramString)
  {
  }

  @Override
  public void onPaySuccess(TradeResult paramTradeResult)
  {
  }
}
