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

/**
 * Grid of sub-categories on the right of CateActivity: one image and name per cell. setData must
 * run before use, because getCount reads data directly.
 */
class CateGridAdapter extends BaseAdapter {

	final RightCateActivity fragment;
	private Context context;
	ArrayList<Map<String, String>> data;
	
	public CateGridAdapter(RightCateActivity fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}
	
	public void setData(ArrayList<Map<String, String>> data) {
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.index_category_item, null);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.index_category_item_imgView);
		TextView nameView = (TextView) view.findViewById(R.id.index_category_item_txtName);
		
		// The image comes from the row's "cateimg" URL, with the fragment's shared loader and options.
		fragment.imageLoader.displayImage(data.get(position).get("cateimg").toString(), imageView, fragment.displayOptions);
		nameView.setText(data.get(position).get("name").toString());
		
		return view;
	}

}
