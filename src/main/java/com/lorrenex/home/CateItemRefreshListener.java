/*
 * Handed to the pull-to-refresh widget of the category screen; it only forwards the gesture and
 * never calls onRefreshComplete itself.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the left categories; pull-up is left empty.
 */
class CateItemRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	final CateItemListActivity activity;
	
	CateItemRefreshListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		activity.loadLeftCates();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {}
}
