package com.lorrenex.plug;

/**
 * Told by DampView of every change of its scroll position.
 */
public interface ScrollListener {

	void onScrollChanged(DampView scrollView, int x, int y, int oldx, int oldy);
}
