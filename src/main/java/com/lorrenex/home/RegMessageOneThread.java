package com.lorrenex.home;

import android.os.Message;

class RegMessageOneThread extends Thread{
	final RegActivity activity; 
	RegMessageOneThread(RegActivity activity){
		this.activity =activity; 
	}
	@Override
	public void run() {
		try {
			sleep(100);
			// After 100 ms, sends message 1 (expand the logo) to uiHandler.
			Message msg = activity.uiHandler.obtainMessage(1);
			activity.uiHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
};
