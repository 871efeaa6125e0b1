/*
 * Binds a list of string maps, one per brand category, to list rows showing a title, a description
 * and a picture loaded through the fragment's image loader. Each row is inflated once and then
 * reused through a holder kept in the view tag. Each bind stretches the picture to the fragment's
 * screen width, with a height of half that width.
 */
package com.lorrenex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class BrandCateAdapter extends BaseAdapter {
	final BrandCateListFragment fragment;
	ArrayList<Map<String, String>> items;
	private Context context;
	/**
	 * One listener is shared by every row; it fades a picture in only the first time its URL
	 * finishes loading.
	 */
	private   com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer=new BrandCateFadeInListener();
	public BrandCateAdapter(BrandCateListFragment a,Context context) { 
		this.fragment = a;
		this.context=context;
	}
	/**
	 * Stores the list reference itself, so later appends to that list by the load-more handler
	 * show up here after notifyDataSetChanged.
	 */
	public void setItems(ArrayList<Map<String, String>> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems must run before the list asks for a count, since items is read directly.
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		 
		BrandCateHolder holder = null;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// child views are looked up once and cached in a holder stored as the tag.
		if (convertView == null) {
			holder = new BrandCateHolder(this);
			convertView = View.inflate(context, R.layout.brand_cate_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.picture = (ImageView) convertView.findViewById(R.id.img);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		} else {
			holder = (BrandCateHolder) convertView.getTag();
		}
		// Each map must hold the title, desc and pic keys; a missing key gives null, and toString
		// then throws.
		holder.title.setText(items.get(index).get("title").toString());
		holder.desc.setText(items.get(index).get("desc").toString());
		fragment.imageLoader.displayImage(items.get(index).get("pic").toString(),holder.picture,fragment.options,displayer);
		ViewGroup.LayoutParams imageParams = holder.picture.getLayoutParams();
		// Width is the full screen width rounded up, and height is half of it: a screenWidth of
		// 1080 gives a width of 1080 and a height of ceil(0.5 × 1080) = 540.
		int pic_width = (int) Math.ceil(fragment.screenWidth * 1.00);
		imageParams.width = pic_width;
		double imgP = 0.50;
		imageParams.height = (int) Math.ceil(imgP * pic_width);
		holder.picture.setLayoutParams(imageParams);
		return convertView;
	}

}
