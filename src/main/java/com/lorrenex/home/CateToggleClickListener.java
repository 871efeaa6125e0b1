/*
 * Toggles the category panel: a GONE panel slides in, and a panel in any other state slides out.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class CateToggleClickListener implements View.OnClickListener
{
	final CateItemListActivity activity;
	final LinearLayout listView;
	final Animation slideInAnimation;
	final Animation slideOutAnimation;
	
	CateToggleClickListener(CateItemListActivity activity,
			LinearLayout listView, Animation slideInAnimation, Animation slideOutAnimation)
	{
		this.activity = activity;
		this.listView = listView;
		this.slideInAnimation = slideInAnimation;
		this.slideOutAnimation = slideOutAnimation;
	}
	
	@Override
	public void onClick(View v) {
    	if (listView.getVisibility() == View.GONE) {
    		// Clearing first stops any slide still in progress before the new one begins. The
    		// visibility tested above is changed only by the animations' listeners, not here.
    		listView.clearAnimation();
    		listView.startAnimation(slideInAnimation);
    	} else {
    		listView.clearAnimation();
    		listView.startAnimation(slideOutAnimation);
    	}
	}
}
