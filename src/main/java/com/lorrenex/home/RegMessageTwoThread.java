package com.lorrenex.home;

import android.os.Message;

class RegMessageTwoThread extends Thread {
	final RegActivity activity;
	RegMessageTwoThread(RegActivity activity){
		this.activity = activity ;
	}

	@Override
	public void run() {
		try {
			// After 100 ms, sends message 2 (collapse the logo) to uiHandler.
			sleep(100);
			Message msg = activity.uiHandler.obtainMessage(2);
			activity.uiHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

};
