/*
 * Click listener on the personal screen that opens the login screen, using the context returned by
 * getActivity to build the intent.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class PersonalLoginListener implements android.view.View.OnClickListener{
	final PersonalActivity activity; 
	PersonalLoginListener(PersonalActivity activity){
		this.activity = activity	; 
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getActivity(), LoginActivity.class);
		activity.startActivity(intent);
		
	}
	
	
};
