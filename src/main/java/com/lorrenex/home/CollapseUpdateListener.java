/*
 * Shrinks the login logo on each animation frame, from its full logoHeight at fraction 0 down to
 * zero height at fraction 1.
 */
package com.lorrenex.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CollapseUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final LoginAnimHandler owner; 
	CollapseUpdateListener(LoginAnimHandler owner){
		this.owner = owner; 
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		float h = (float) animator.getAnimatedValue();
		ViewGroup.LayoutParams  lp = owner.activity.logoView.getLayoutParams();
		// Height is what remains of logoHeight; for logoHeight 200 and h 0.25 this gives ceil(200
		// - 50) = 150.
		int hx = (int)Math.ceil( owner.activity.logoHeight - h * owner.activity.logoHeight);
		lp.height = hx ; 
		owner.activity.logoView.setLayoutParams(lp);
	}

}
