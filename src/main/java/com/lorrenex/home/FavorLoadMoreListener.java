package com.lorrenex.home;

/**
 * Method a requests the next page through loadMoreFavors.
 */
class FavorLoadMoreListener implements com.handmark.pulltorefresh.library.n
{
	final FavorActivity activity;
	
	FavorLoadMoreListener(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a() {
		activity.loadMoreFavors();
	}
}
