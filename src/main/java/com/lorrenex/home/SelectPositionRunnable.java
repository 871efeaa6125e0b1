/*
 * When run, jumps the left list to leftSelected, reading that value at run time rather than when
 * posted.
 */
package com.lorrenex.home;

class SelectPositionRunnable implements Runnable {

	final ItemListResponseHandler handler;
	
	SelectPositionRunnable (ItemListResponseHandler h) {
		this.handler = h;
	}
	
	public void run() {
		this.handler.activity.leftList.setSelection(this.handler.activity.leftSelected);
	}
}
