// Stand-in for the Alibaba trade SDK, which is not served.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
	public String pid;
}
