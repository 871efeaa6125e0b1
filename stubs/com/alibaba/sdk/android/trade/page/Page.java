// Stand-in for the Alibaba trade SDK, which is not served: a trade page to show, by its url.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class Page {
	public final String url;

	public Page(String url, Map<String, Object> exParams) {
		this.url = url;
	}
}
