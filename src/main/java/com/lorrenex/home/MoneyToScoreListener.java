/*
 * Click listener on the money screen that opens MyScoreActivity, the score history screen, on top
 * of it.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class MoneyToScoreListener implements android.view.View.OnClickListener{
	final MoneyActivity activity ; 
	MoneyToScoreListener(MoneyActivity activity){
		this.activity = activity ; 
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, MyScoreActivity.class);
		activity.startActivity(intent);
		
	}
	
};
