package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Method a reloads the left categories; b is left empty.
 */
class CateItemRefreshListener implements com.handmark.pulltorefresh.library.q
{
	final CateItemListActivity activity;
	
	CateItemRefreshListener(CateItemListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase refreshView)
	{
		activity.loadLeftCates();
	}
	
	@Override
	public void b(PullToRefreshBase refreshView) {}
}
