package com.lorrenex.plug;

import android.animation.Animator;

/**
 * Round bookkeeping of the spinner: counts the animator's rounds in spareProgress and clears the
 * arc when the animation ends.
 */
class ProgressAnimatorListener implements Animator.AnimatorListener {

	final CircleProgressView view;

	ProgressAnimatorListener(CircleProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.spareProgress = 0;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		view.spareProgress++;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.progress = 0;
		view.extraProgress = 0;
		view.postInvalidate();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
