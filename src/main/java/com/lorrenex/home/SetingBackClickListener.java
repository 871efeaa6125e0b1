/*
 * Gives the settings screen a tap handler that ends it; the listener holds only the activity
 * passed in.
 */
package com.lorrenex.home;

import android.view.View;

/**
 * Back button; finishes the settings activity.
 */
class SetingBackClickListener implements View.OnClickListener
{
	final SetingActivity activity;
	
	SetingBackClickListener(SetingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
