/*
 * Click listener that closes the login screen by finishing its activity.
 */
package com.lorrenex.home;

import android.view.View;

class LoginFinishListener implements  View.OnClickListener {
	final LoginActivity activity ; 
	LoginFinishListener(LoginActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onClick(View arg0) {
		 activity.finish();
		
	}

}
