/*
 * Pull-to-refresh callbacks for the score list: pulling down reloads the scores through the
 * activity's refreshScores, and pulling up does nothing.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScoreRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final MyScoreActivity activity;
	ScoreRefreshListener(MyScoreActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
		activity.refreshScores();
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
	
}
