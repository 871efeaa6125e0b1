/*
 * On a click, builds an intent for CateActivity from the host activity that JiukuaiActivity
 * reports and hands it to that activity's startPage method.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class CateClickListener implements View.OnClickListener{

	final JiukuaiActivity activity;
	
	CateClickListener(JiukuaiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getHostActivity(),CateActivity.class);
		activity.startPage(intent);
	}

}
