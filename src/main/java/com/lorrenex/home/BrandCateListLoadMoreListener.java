package com.lorrenex.home;

/**
 * Each onLastItemVisible() call asks the fragment to load more brands.
 */
class BrandCateListLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	
	final BrandCateListFragment fragment;
	
	BrandCateListLoadMoreListener(BrandCateListFragment f){
		this.fragment = f;
	}
	
	@Override
	public void onLastItemVisible() {
		 fragment.loadMoreBrands();
	}

}
