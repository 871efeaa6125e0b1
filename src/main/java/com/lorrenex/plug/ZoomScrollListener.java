package com.lorrenex.plug;

/**
 * Told by DropZoomScrollView of every change of its scroll position.
 */
public interface ZoomScrollListener {

	void onScrollChanged(DropZoomScrollView scrollView, int l, int t, int oldl, int oldt);
}
