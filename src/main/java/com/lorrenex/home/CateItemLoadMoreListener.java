package com.lorrenex.home;

/**
 * onLastItemVisible requests the next item page from the activity.
 */
class CateItemLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
	final CateItemListActivity activity;
	
	CateItemLoadMoreListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		activity.loadNextPage();
	}
}
