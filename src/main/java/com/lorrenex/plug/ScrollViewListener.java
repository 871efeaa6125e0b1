package com.lorrenex.plug;

/**
 * Told by MyScrollView of every change of its scroll position.
 */
public interface ScrollViewListener {

	void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
