/*
 * Click listener on the personal screen that opens SetingActivity, the settings screen, using the
 * context returned by getActivity.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class PersonalSettingListener implements android.view.View.OnClickListener{
	final PersonalActivity activity; 
	PersonalSettingListener(PersonalActivity activity){
		this.activity  = activity; 
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getActivity(), SetingActivity.class);
		activity.startActivity(intent);
		
	}
	
};
