/*
 * Receives the outcome of the trade page opened from a search result. Both callbacks are empty, so
 * neither a failure nor a payment triggers any action in the app.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class SearchTradeCallback
  implements TradeProcessCallback
{
  final SearchItemClickListener owner;

   SearchTradeCallback(SearchItemClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFailure(int code, String message)
  {
  }

  @Override
  public void onPaySuccess(TradeResult result)
  {
  }
}
