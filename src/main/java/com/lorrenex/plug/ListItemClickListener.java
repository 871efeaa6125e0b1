package com.lorrenex.plug;

/**
 * Told by MyPagerGalleryView which image was tapped.
 */
public interface ListItemClickListener {

	/** imageIndex is the index of the image, not the gallery position. */
	void onItemClick(int imageIndex);
}
