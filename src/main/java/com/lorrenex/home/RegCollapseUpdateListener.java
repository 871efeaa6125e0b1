/*
 * Shrinks the register logo for RegHandler's collapse animation by rewriting its layout height on
 * each frame.
 */
package com.lorrenex.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class RegCollapseUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final RegHandler owner; 
	RegCollapseUpdateListener(RegHandler owner){
		this.owner = owner; 
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// Height falls from logoHeight to 0, mirroring the expand step.
		float h = (float) animator.getAnimatedValue();
		ViewGroup.LayoutParams  lp = owner.activity.logoView.getLayoutParams();
		// With logoHeight 200 and an animated value of 0.25, the height is ceil(200 - 50) = 150;
		// at 1.0 it reaches 0.
		int hx = (int)Math.ceil( owner.activity.logoHeight - h * owner.activity.logoHeight);
		lp.height = hx ; 
		owner.activity.logoView.setLayoutParams(lp);
	}

}
