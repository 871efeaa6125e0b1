/*
 * Makes the list, detail and footer views visible around the slide-in animation of the category
 * panel.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class CateItemShowAnimationListener implements Animation.AnimationListener
{
	final CateItemListActivity activity;
	final LinearLayout listView;
	final LinearLayout detailView;
	final LinearLayout footerView;
	
	CateItemShowAnimationListener(CateItemListActivity activity,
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
		listView.setVisibility(View.VISIBLE);
		detailView.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		// Showing the views at the start is needed because a GONE view is not drawn, so the
		// slide-in would otherwise play unseen. onAnimationEnd sets the same state again, so the
		// views end visible either way.
		listView.setVisibility(View.VISIBLE);
		detailView.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
	}

}
