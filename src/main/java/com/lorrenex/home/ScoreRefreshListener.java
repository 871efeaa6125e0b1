package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScoreRefreshListener implements com.handmark.pulltorefresh.library.q {

	final MyScoreActivity activity;
	ScoreRefreshListener(MyScoreActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		
		// Only the first callback refreshes scores, and the second is left empty.
		activity.refreshScores();
		
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		
	}
	
}
