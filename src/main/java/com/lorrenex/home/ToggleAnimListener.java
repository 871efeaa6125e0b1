/*
 * Replays the given animation on the given layout on every click. Clearing the running animation
 * first makes a repeated tap restart it from the beginning.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class ToggleAnimListener implements View.OnClickListener {

	final CateItemListActivity activity;
	
	final LinearLayout layout;
	
	final Animation animation;
	
	ToggleAnimListener(CateItemListActivity c_act, LinearLayout l, Animation anim) {
		this.activity = c_act;
		
		this.layout = l;
		
		this.animation = anim;
	}
	
	public void onClick(View view) {
		this.layout.clearAnimation();
        this.layout.startAnimation(this.animation);
	}
}
