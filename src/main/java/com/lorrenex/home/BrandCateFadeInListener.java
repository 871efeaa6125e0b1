/*
 * Image-loading listener that fades a loaded picture in over 1000 ms only the first time its URL
 * completes; later loads of the same URL appear without animation.
 */
package com.lorrenex.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BrandCateFadeInListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    /**
     * Static and synchronized, so every instance shares one record of shown URLs, and nothing here
     * removes entries.
     */
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
    	super.onLoadingComplete(url, view, loadedBitmap);
        if (loadedBitmap != null) {
        	ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(url);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
                displayedUrls.add(url);
            }
        }
    }
   
}
