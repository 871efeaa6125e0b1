/*
 * Completes the slide-out of the category panel by removing the list, detail and footer views from
 * layout once the animation finishes.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class CateItemHideAnimationListener implements Animation.AnimationListener
{
	final CateItemListActivity activity;
	final LinearLayout listView;
	final LinearLayout detailView;
	final LinearLayout footerView;
	
	CateItemHideAnimationListener(CateItemListActivity activity,
			LinearLayout listView, LinearLayout detailView,
			LinearLayout footerView)
	{
		this.activity = activity;
		this.listView = listView;
		this.detailView = detailView;
		this.footerView = footerView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding waits for the end so the views stay on screen while they slide. GONE also frees
		// their layout space and is the state CateToggleClickListener tests.
		listView.setVisibility(View.GONE);
		detailView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
