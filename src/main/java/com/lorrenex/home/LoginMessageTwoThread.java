/*
 * Background thread that waits 100 ms and then sends message code 2, which LoginAnimHandler treats
 * as collapse, to the activity's UI handler.
 */
package com.lorrenex.home;

import android.os.Message;

class LoginMessageTwoThread extends Thread {
	final LoginActivity activity;
	LoginMessageTwoThread(LoginActivity activity){
		this.activity = activity ;
	}

	@Override
	public void run() {
		try {
			sleep(100);
			Message msg = activity.uiHandler.obtainMessage(2);
			activity.uiHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

};
