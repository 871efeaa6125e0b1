package com.lorrenex.plug;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Moves the gallery on by one image for each auto-scroll tick, the same way a fling does.
 */
class AutoScrollHandler extends Handler {

	final MyPagerGalleryView gallery;

	AutoScrollHandler(MyPagerGalleryView gallery) {
		super(Looper.getMainLooper());
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
