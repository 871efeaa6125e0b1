/*
 * Passed to the favorites pull-to-refresh grid; only the downward gesture does work, and this
 * class never calls onRefreshComplete itself.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh calls refreshFavors; onPullUpToRefresh is left empty.
 */
class FavorRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	final FavorActivity activity;
	
	FavorRefreshListener(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		activity.refreshFavors();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {}
}
