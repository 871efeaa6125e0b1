package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.q;

/**
 * Pull-to-refresh listener. Only the first callback reloads brand items, and the second is empty.
 */
class BrandCateRefreshListener implements q {
	
	 final BrandCateItemActivity activity; 
	 BrandCateRefreshListener(BrandCateItemActivity activity){
		 this.activity = activity; 
	 }

	@Override
	public void a(PullToRefreshBase refreshView) {
		activity.loadBrandItems();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {

	}
	
};
