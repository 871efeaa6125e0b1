/*
 * Image-loading listener whose fade runs for 1000 ms on the first successful load of each URL.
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

// Fades an image in only the first time its URL is shown.
class JiuImageFadeListener extends SimpleImageLoadingListener{
	
	/**
	 * This list is separate from HomeImageFadeListener's, so a URL already faded on one screen
	 * still fades the first time on the other.
	 */
	static final List<String> shownImageUrls = Collections.synchronizedList(new LinkedList<String>());
	
	
	@Override
	public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A null bitmap skips both the fade and the recording, so a later successful load of the
		// same URL still fades in.
		if(loadedImage != null){
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImageUrls.contains(imageUri);
			if(firstDisplay){
				FadeInBitmapDisplayer.animate(imageView, 1000);
				shownImageUrls.add(imageUri);
			}
		}
	}
}
