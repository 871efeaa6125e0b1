/*
 * Fades an image in over 1000 ms the first time its URL finishes loading. Later loads of the same
 * URL complete without the fade.
 */
package com.lorrenex.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Shared by every instance and synchronized for concurrent callbacks. Entries are only ever
	 * added, one per distinct URL shown.
	 */
	static final List<String> shownUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		if (loadedImage != null) {
			ImageView iv = (ImageView) view;
			// For example, when URL A loads twice, the first completion animates and records A,
			// and the second finds A and skips the fade.
			boolean firstDisplay = !shownUrls.contains(imageUri);

			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(iv, 1000);

				shownUrls.add(imageUri);
			}
		}
	}
}
