/*
 * Finishes the category item-list activity when the attached back view is clicked.
 */
package com.lorrenex.home;

import android.view.View;

class ItemListBackListener implements View.OnClickListener {
	
	final CateItemListActivity activity;
	
	ItemListBackListener(CateItemListActivity c_act) {
		this.activity = c_act;
	}
	
	public void onClick(View view) {
		this.activity.finish();
	}

}
