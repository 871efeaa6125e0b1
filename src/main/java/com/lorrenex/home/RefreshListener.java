/*
 * Passes the pull-to-refresh list's refresh callbacks on to the brand fragment it holds.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh reloads brands through the fragment, and onPullUpToRefresh does nothing.
 */
class RefreshListener implements  PullToRefreshBase.OnRefreshListener2 {
	final BrandCateListFragment fragment;
	RefreshListener(BrandCateListFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadBrands();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

}
