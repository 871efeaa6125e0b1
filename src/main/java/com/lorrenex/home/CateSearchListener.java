/*
 * Starts SearchActivity when clicked; the category activity is not finished and stays beneath it.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class CateSearchListener implements View.OnClickListener {

	final CateActivity activity;
	
	CateSearchListener(CateActivity c_act) {
		this.activity = c_act;
	}
	
	public void onClick(View view) {
		Intent searchIntent = new Intent(this.activity, SearchActivity.class);
		
		this.activity.startActivity(searchIntent);
	}

}
