package com.lorrenex.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The same first-load fade as FavorFadeInListener, but with its own URI list. A URI faded by one
 * listener still fades the first time the other loads it.
 */
class CachedFadeInImageListener extends SimpleImageLoadingListener {

    /**
     * Static and synchronized, so it is shared by every builder that uses this listener. Nothing
     * here removes entries.
     */
    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 1000);
                loadedUris.add(imageUri);
            }
        }
    }
}
