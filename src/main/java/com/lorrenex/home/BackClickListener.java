/*
 * Finishes the BrandCateItemActivity it holds whenever the attached view is clicked, which closes
 * that screen.
 */
package com.lorrenex.home;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final BrandCateItemActivity activity;
	
	BackClickListener(BrandCateItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
