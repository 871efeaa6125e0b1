/*
 * Grows the register logo for RegHandler's expand animation by rewriting its layout height on each
 * frame.
 */
package com.lorrenex.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class RegExpandUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final RegHandler owner; 
	RegExpandUpdateListener(RegHandler owner){
		this.owner = owner ; 
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// Height grows from 0 to logoHeight, rounded up.
		float h = (float) animator.getAnimatedValue();
		ViewGroup.LayoutParams  lp = owner.activity.logoView.getLayoutParams();
		// With logoHeight 200 and an animated value of 0.333, the height is ceil(66.6) = 67.
		int hx =  (int)Math.ceil(h * owner.activity.logoHeight);
		lp.height= hx;
		owner.activity.logoView.setLayoutParams(lp);
	}

}
