package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Method a calls refreshFavors; b is left empty.
 */
class FavorRefreshListener implements com.handmark.pulltorefresh.library.q
{
	final FavorActivity activity;
	
	FavorRefreshListener(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase refreshView)
	{
		activity.refreshFavors();
	}
	
	@Override
	public void b(PullToRefreshBase refreshView) {}
}
