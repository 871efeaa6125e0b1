package com.lorrenex.home;

/**
 * Each onLastItemVisible() call asks the fragment to load more brands.
 */
class LoadMoreListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	
	final BrandCateListFragment fragment;
	
	LoadMoreListener2(BrandCateListFragment f){
		this.fragment = f;
	}
	
	@Override
	public void onLastItemVisible() {
		 fragment.loadMoreBrands();
	}

}
