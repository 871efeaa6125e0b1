/*
 * Login screen handler that runs the logo animation chosen by message code: 1 expands the logo and
 * any other code collapses it. Both animations run a fraction from 0 to 1 over 300 ms, and their
 * update listeners work out the height.
 */
package com.lorrenex.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;

class LoginAnimHandler extends Handler {
	final LoginActivity activity; 
	LoginAnimHandler(LoginActivity activity){
		this.activity = activity; 
	}
	/**
	 * 展开动画
	 */
	private void openAnim() {

		ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f);
		    anim.setDuration(300);
		    anim.addUpdateListener(new ExpandUpdateListener(this));
			anim.start();


	}

	/**
	 * 收缩动画
	 */
	private void closeAnim() {
		ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f);
		anim.setDuration(300);
		anim.addUpdateListener(new CollapseUpdateListener(this));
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
