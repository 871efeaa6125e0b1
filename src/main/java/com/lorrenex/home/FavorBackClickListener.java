/*
 * Closes the favorites screen by finishing its activity when the back control is clicked.
 */
package com.lorrenex.home;

import android.view.View;

class FavorBackClickListener implements View.OnClickListener
{
	final FavorActivity activity;
	
	FavorBackClickListener(FavorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
