/*
 * When run, smoothly scrolls the category list to position plus offset. For example, position 3
 * with offset 2 scrolls to row 5.
 */
package com.lorrenex.home;

class ScrollToPositionRunnable implements Runnable {
	
	final CateActivity activity;
	
	final int position;
	
	final int offset;

	ScrollToPositionRunnable(CateActivity c_act, int position, int offset) {
		this.activity = c_act;
		this.position = position;
		this.offset = offset;
	}
	
	public void run() {
		this.activity.listView.smoothScrollToPosition(position + offset);
	}
}
