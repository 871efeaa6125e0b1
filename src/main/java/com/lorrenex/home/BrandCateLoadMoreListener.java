package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each onLastItemVisible() call asks the brand category screen for its next page of items.
 */
class BrandCateLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final BrandCateItemActivity activity;
	
	BrandCateLoadMoreListener(BrandCateItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		activity.loadMoreBrandItems();
	}

}
