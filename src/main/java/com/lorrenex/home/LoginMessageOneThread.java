/*
 * Background thread that waits 100 ms and then sends message code 1, the expand code in
 * LoginAnimHandler, to the activity's UI handler.
 */
package com.lorrenex.home;

import android.os.Message;

class LoginMessageOneThread extends Thread{
	final LoginActivity activity; 
	LoginMessageOneThread(LoginActivity activity){
		this.activity =activity; 
	}
	@Override
	public void run() {
		try {
			sleep(100);
			Message msg = activity.uiHandler.obtainMessage(1);
			activity.uiHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
};
