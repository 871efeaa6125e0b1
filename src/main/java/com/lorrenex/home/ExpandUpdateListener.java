/*
 * Grows the login logo on each animation frame, from zero height at fraction 0 up to its full
 * logoHeight at fraction 1.
 */
package com.lorrenex.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final LoginAnimHandler owner; 
	ExpandUpdateListener(LoginAnimHandler owner){
		this.owner = owner ; 
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		
		float h = (float) animator.getAnimatedValue();
		ViewGroup.LayoutParams  lp = owner.activity.logoView.getLayoutParams();
		 // Partial pixels round up: h 0.333 of 200 is 66.6, which becomes 67.
		 int hx =  (int)Math.ceil(h * owner.activity.logoHeight);
		 lp.height= hx;
		  
		
		 owner.activity.logoView.setLayoutParams(lp);
		
	}

}
