package com.lorrenex.home;

/**
 * Method a requests the next item page from the activity.
 */
class CateItemLoadMoreListener implements com.handmark.pulltorefresh.library.n
{
	final CateItemListActivity activity;
	
	CateItemLoadMoreListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a() {
		activity.loadNextPage();
	}
}
