/*
 * Click listener that closes the score history screen by finishing its activity.
 */
package com.lorrenex.home;

import android.view.View;

class ScoreCloseListener implements android.view.View.OnClickListener{
	final MyScoreActivity activity ; 
	ScoreCloseListener(MyScoreActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
		
	}
}
