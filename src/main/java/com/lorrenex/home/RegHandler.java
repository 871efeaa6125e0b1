package com.lorrenex.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;

/**
 * Drives the logo animations of the register screen, as LoginAnimHandler does for login. A
 * message with what 1 expands the logo, and any other value collapses it.
 */
class RegHandler extends Handler {
	final RegActivity activity; 
	RegHandler(RegActivity activity){
		this.activity = activity; 
	}
	/**
	 * 展开动画
	 */
	private void openAnim() {
		ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f);
		anim.setDuration(300);
		anim.addUpdateListener(new RegExpandUpdateListener(this));
		anim.start();
	}

	/**
	 * 收缩动画
	 */
	private void closeAnim() {
		ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f);
		anim.setDuration(300);
		anim.addUpdateListener(new RegCollapseUpdateListener(this));
		anim.start();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			openAnim();
		} else {
			closeAnim();
		}
	}
	
};
