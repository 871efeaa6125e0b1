package com.lorrenex.home;

/**
 * Each a() call asks the fragment to load more brands.
 */
class LoadMoreListener2 implements com.handmark.pulltorefresh.library.n {
	
	final BrandCateListFragment fragment;
	
	LoadMoreListener2(BrandCateListFragment f){
		this.fragment = f;
	}
	
	@Override
	public void a() {
		 fragment.loadMoreBrands();
	}

}
