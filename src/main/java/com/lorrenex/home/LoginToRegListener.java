/*
 * Click listener on the login screen that opens the registration screen on top of it without
 * finishing login.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class LoginToRegListener implements View.OnClickListener{
	final LoginActivity activity; 
	LoginToRegListener(LoginActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onClick(View arg0) {
		
		Intent intent = new Intent(activity,RegActivity.class);
		activity.startActivity(intent);
		
	}
	
};
