/*
 * Finishes the ItemViewActivity it holds whenever the attached view is clicked, which closes that
 * item screen.
 */
package com.lorrenex.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final ItemViewActivity activity;
	
	FinishClickListener(ItemViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
