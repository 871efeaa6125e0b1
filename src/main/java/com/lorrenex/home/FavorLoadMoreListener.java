/*
 * Lets the favorites grid ask for another page when scrolled to its end; this class keeps no
 * paging state of its own.
 */
package com.lorrenex.home;

/**
 * onLastItemVisible requests the next page through loadMoreFavors.
 */
class FavorLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
	final FavorActivity activity;
	
	FavorLoadMoreListener(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		activity.loadMoreFavors();
	}
}
