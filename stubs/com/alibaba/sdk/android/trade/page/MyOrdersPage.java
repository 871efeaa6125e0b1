// Stand-in for the Alibaba trade SDK, which is not served: the order list, opened on one status tab.
package com.alibaba.sdk.android.trade.page;

public class MyOrdersPage extends Page {
	public final int status;

	public MyOrdersPage(int status, boolean allOrders) {
		super(null, null);
		this.status = status;
	}
}
