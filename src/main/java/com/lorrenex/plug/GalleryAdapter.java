package com.lorrenex.plug;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the looping gallery. It reports far more positions than there are images (none when
 * there is no image), and every position shows the image at position modulo the image count, so
 * the gallery can scroll on in both directions.
 */
class GalleryAdapter extends BaseAdapter {

	final MyPagerGalleryView gallery;

	GalleryAdapter(MyPagerGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return gallery.imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return gallery.imageViews.get(position % gallery.imageViews.size());
	}
}
