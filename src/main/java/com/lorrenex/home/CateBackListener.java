/*
 * Closes the category activity when the attached view is clicked, returning to the screen that
 * started it.
 */
package com.lorrenex.home;

import android.view.View;

class CateBackListener implements View.OnClickListener {

	final CateActivity activity;
	
	CateBackListener(CateActivity c_act) {
		this.activity = c_act;
	}
	
	public void onClick(View view) {
		this.activity.finish();
	}

}
