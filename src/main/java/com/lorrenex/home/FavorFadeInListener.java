/*
 * Fades in a loaded picture over 1000 ms the first time its URI finishes loading, and shows later
 * loads of the same URI without the animation. The URI list is static and synchronized, so every
 * instance shares it for the life of the process, while CachedFadeInImageListener keeps a separate
 * list.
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

class FavorFadeInListener extends SimpleImageLoadingListener {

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
