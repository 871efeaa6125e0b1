package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class MyMoneyListener implements android.view.View.OnClickListener{
	final PersonalActivity activity;
	MyMoneyListener(PersonalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		// Opens the balance screen, or the login screen when no user is stored.
		Intent intent;
		if (activity.loggedIn) {
			intent = new Intent(activity.getActivity(), MoneyActivity.class);
		} else {
			intent = new Intent(activity.getActivity(), LoginActivity.class);
		}
		activity.startActivity(intent);
	}
	
};
