/*
 * Click listener that closes the money screen by finishing its activity.
 */
package com.lorrenex.home;

import android.view.View;

class MoneyCloseListener implements android.view.View.OnClickListener{
	final MoneyActivity activity ; 
	MoneyCloseListener(MoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
		
	}
}
