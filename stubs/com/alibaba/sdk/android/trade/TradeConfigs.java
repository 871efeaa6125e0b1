// Stand-in for the Alibaba trade SDK, which is not served.
package com.alibaba.sdk.android.trade;

public class TradeConfigs {
	public static String defaultISVCode;
}
