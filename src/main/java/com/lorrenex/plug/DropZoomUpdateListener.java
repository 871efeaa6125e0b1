package com.lorrenex.plug;

import android.animation.ValueAnimator;

/**
 * Springs DropZoomScrollView's header back: the stretch goes from its value at release to 0 as
 * the animation runs.
 */
class DropZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final DropZoomScrollView view;
	final float stretch;

	DropZoomUpdateListener(DropZoomScrollView view, float stretch) {
		this.view = view;
		this.stretch = stretch;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setZoom(stretch - stretch * animation.getAnimatedFraction());
	}
}
