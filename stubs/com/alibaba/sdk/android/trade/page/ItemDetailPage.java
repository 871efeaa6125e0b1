// Stand-in for the Alibaba trade SDK, which is not served: an item's detail page, by its item id.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage extends Page {
	public final String itemId;

	public ItemDetailPage(String itemId, Map<String, String> exParams) {
		super(null, null);
		this.itemId = itemId;
	}
}
