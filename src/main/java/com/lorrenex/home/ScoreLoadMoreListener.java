package com.lorrenex.home;

import com.handmark.pulltorefresh.library.n;

class ScoreLoadMoreListener implements n{
	final MyScoreActivity activity ; 
	ScoreLoadMoreListener(MyScoreActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void a() {
		// Asks the activity for the next page of score logs.
		activity.loadNextPage();
		
	}
	
};
