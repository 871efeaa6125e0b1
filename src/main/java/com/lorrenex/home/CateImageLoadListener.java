/*
 * Fades a product picture in over 1000 ms the first time its URI finishes loading; later loads of
 * the same URI show without the fade.
 */
package com.lorrenex.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class CateImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
	/**
	 * Static, so the record of faded URIs is shared by every listener instance; the synchronized
	 * wrapper makes each single add or lookup synchronized.
	 */
	static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
				displayedImageUris.add(imageUri);
			}
		}
	}
}
