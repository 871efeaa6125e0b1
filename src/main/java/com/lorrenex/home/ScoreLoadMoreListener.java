/*
 * When the last row of the score list comes into view, asks the activity to load the next page of
 * entries.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScoreLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{
	final MyScoreActivity activity ; 
	ScoreLoadMoreListener(MyScoreActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void onLastItemVisible() {
		activity.loadNextPage();
		
	}
	
};
