package com.lorrenex.plug;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the gallery on by one image for each auto-scroll tick. A key step (as onFling takes)
 * would find no next image to scroll to, since the selected one fills the gallery and the next is
 * not laid out until the gallery moves; so the next position is selected.
 */
class AutoScrollHandler extends Handler {

	final MyPagerGalleryView gallery;

	AutoScrollHandler(MyPagerGalleryView gallery) {
		super(Looper.getMainLooper());
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		gallery.setSelection(gallery.getSelectedItemPosition() + 1);
	}
}
