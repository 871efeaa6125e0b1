/*
 * Receives the payment-success and failure results of the cart page opened by CartClickListener,
 * and keeps a reference to the listener that created it.
 */
package com.lorrenex.home;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class CartProcessCallback implements TradeProcessCallback{
    final CartClickListener owner;

    CartProcessCallback(CartClickListener c){
        owner = c;
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {

    }

    @Override
    public void onFailure(int i, String s) {

    }
}
