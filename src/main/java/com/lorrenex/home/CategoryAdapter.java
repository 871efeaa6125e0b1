/*
 * Feeds a list of string maps, each carrying "img" and "name" values, into index_category_item
 * rows for an adapter-backed widget. Rows are recycled through a CategoryHolder stored in the view
 * tag, and the shared image loader and display options come from the owning HomeActivity.
 */
package com.lorrenex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class CategoryAdapter extends BaseAdapter{

	ArrayList<Map<String, String>> data;
	final HomeActivity activity;
	private Context context;
	private ImageLoadingListener defListener;
	
	public CategoryAdapter(HomeActivity activity,Context context){
		this.activity = activity;
		this.context = context;
		defListener = new CachedFadeInImageListener();
	}
	
	/**
	 * Only swaps the list reference and does not notify observers; it must be called before the
	 * widget asks for getCount, which reads data directly.
	 */
	public void setData(ArrayList<Map<String, String>> data){
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int index) {
		return data.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CategoryHolder holder = null;
		if(view == null){
			holder = new CategoryHolder(CategoryAdapter.this);
			view = View.inflate(context, R.layout.index_category_item,null);
			holder.imageView = (ImageView) view.findViewById(R.id.index_category_item_imgView);
			holder.nameView = (TextView) view.findViewById(R.id.index_category_item_txtName);
			view.setTag(holder);
		}else{
			holder = (CategoryHolder)view.getTag();
		}
		
		// The image view's tag holds the URL last requested for it, so a recycled row already
		// showing this URL skips the reload; only a changed URL calls displayImage and updates the
		// tag.
		if(!data.get(position).get("img").toString().equals(holder.imageView.getTag())){
			activity.imageLoader.displayImage(data.get(position).get("img").toString(),holder.imageView,activity.displayOptions,defListener);
			holder.imageView.setTag(data.get(position).get("img").toString());
		}
		holder.nameView.setText(data.get(position).get("name").toString());
		
		
		return view;
	}

}
