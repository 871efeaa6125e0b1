/*
 * Click listener on the personal screen that opens the registration screen, using the context
 * returned by getActivity to build the intent.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class PersonalRegListener implements android.view.View.OnClickListener {
	final PersonalActivity activity; 
	PersonalRegListener(PersonalActivity activity){
		this.activity = activity	; 
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getActivity(), RegActivity.class);
		activity.startActivity(intent);
		
	}
	
}
