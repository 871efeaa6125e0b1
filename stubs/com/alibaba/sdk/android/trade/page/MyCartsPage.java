// Stand-in for the Alibaba trade SDK, which is not served: the shopping cart page.
package com.alibaba.sdk.android.trade.page;

public class MyCartsPage extends Page {
	public MyCartsPage() {
		super(null, null);
	}
}
