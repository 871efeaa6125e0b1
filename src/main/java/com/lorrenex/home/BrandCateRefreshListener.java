/*
 * Pull-to-refresh callbacks for a brand category list: pulling down reloads the items through the
 * activity's loadBrandItems, and pulling up does nothing.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrandCateRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	 final BrandCateItemActivity activity; 
	 BrandCateRefreshListener(BrandCateItemActivity activity){
		 this.activity = activity; 
	 }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadBrandItems();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}
	
};
