package com.lorrenex.plug;

import android.animation.ValueAnimator;

/**
 * Turns each animator value (0..100) into the arc of the spinner. The arc start goes once round per
 * round of the animator, while its length grows in one round and shrinks in the next.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	/** Shortest and longest arc, in progress units (100 = full circle). */
	private static final int MIN_ARC = 10;
	private static final int MAX_ARC = 75;

	final CircleProgressView view;

	ProgressUpdateListener(CircleProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		view.extraProgress = value;
		int grow = value * (MAX_ARC - MIN_ARC) / 100;
		// spareProgress counts the rounds: even rounds grow the arc, odd rounds shrink it.
		if (view.spareProgress % 2 == 0) {
			view.progress = MIN_ARC + grow;
		} else {
			view.progress = MAX_ARC - grow;
		}
		view.xProgress = value;
		view.postInvalidate();
	}
}
