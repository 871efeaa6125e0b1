package com.lorrenex.plug;

import java.util.TimerTask;

/**
 * Timer tick of the gallery's auto-scroll. It runs on the timer thread, so it only posts a message
 * to the gallery's handler, which moves the gallery on the UI thread.
 */
class AutoScrollTask extends TimerTask {

	final MyPagerGalleryView gallery;

	AutoScrollTask(MyPagerGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.handler.sendEmptyMessage(1);
	}
}
