/*
 * Background thread that waits two seconds and then asks the load activity to navigate based on
 * its first-run check.
 */
package com.lorrenex.home;

class LoadDelayThread extends Thread{
	final LoadActivity activity;
	LoadDelayThread(LoadActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
           
		try {
			sleep(2000);
			activity.navigateByFirstRun();
		} catch (InterruptedException e) {
			// If the thread is interrupted while sleeping, navigation is skipped.
			e.printStackTrace();
		}
    
	}
	
};
