package com.lorrenex.home;

import android.view.View;

class RegCloseListener implements  View.OnClickListener {
	final RegActivity activity ; 
	RegCloseListener(RegActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onClick(View arg0) {
		 // Closes the register screen. Nothing is sent or saved here.
		 activity.finish();
	}

}
