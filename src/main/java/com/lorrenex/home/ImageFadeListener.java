/*
 * Fades each loaded image into its ImageView over 1000 ms, but only the first time its URI
 * finishes loading. Later completions for the same URI, such as a recycled grid row, show the
 * bitmap without animation.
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

class ImageFadeListener extends SimpleImageLoadingListener
{
  /**
   * Static, so every instance shares the seen-URI record for the life of the process; it is a
   * synchronized list, and entries are only ever added.
   */
  static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    super.onLoadingComplete(imageUri, view, loadedImage);
    // A null bitmap is neither animated nor recorded, so a later load of the same URI can still
    // fade in.
    if (loadedImage != null)
    {
      ImageView imageView = (ImageView)view;
      // fade in only the first time an image is shown
      if (!loadedUrls.contains(imageUri))
      {
        FadeInBitmapDisplayer.animate(imageView, 1000);
        loadedUrls.add(imageUri);
      }
    }
  }
}
