package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Method a reloads brands through the fragment, and b does nothing.
 */
class RefreshListener implements  com.handmark.pulltorefresh.library.q {
	final BrandCateListFragment fragment;
	RefreshListener(BrandCateListFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override
	public void a(PullToRefreshBase refreshView) {
		fragment.loadBrands();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}

}
