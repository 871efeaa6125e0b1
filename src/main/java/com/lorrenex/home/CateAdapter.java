/*
 * Feeds a category list in which each row shows a map's "name" entry. The row whose index equals
 * the activity's selectedPos is drawn highlighted. CateViewHolder caches each row's name text and
 * divider as the view's tag, so recycled rows skip findViewById.
 */
package com.lorrenex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

public class CateAdapter extends BaseAdapter {

	final CateActivity activity;
	
	private Context context;

	private ArrayList<Map<String, String>> items;

	public CateAdapter(CateActivity c_act, Context context) {
		this.activity = c_act;
		this.context = context;
	}

	/**
	 * Must be called before the adapter is attached, since getCount reads items without a null
	 * check.
	 */
	public void setItems(ArrayList<Map<String, String>> items) {
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Ids are plain positions, so they change if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CateViewHolder holder = null;

		if (convertView == null) {
			holder = new CateViewHolder(this);

			convertView = View.inflate(this.context,
					R.layout.cate_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.cate_name);
			
			holder.divider = (View) convertView.findViewById(R.id.cate_line);

			convertView.setTag(holder);
		} else {
			holder = (CateViewHolder) convertView.getTag();
		}
		
		// Each map must hold a "name" entry, because toString is called on the looked-up value.
		holder.nameView.setText(this.items.get(position).get("name").toString());
		
		// Every branch sets all three colors because a recycled row keeps the colors of its
		// previous position. For example, with selectedPos 2 only row 2 gets a white background,
		// red text and a red divider, and all other rows are reset to transparent.
		if (position == this.activity.selectedPos) {
			convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
			
			holder.nameView.setTextColor(this.activity.getResources().getColor(R.color.reds));
			
			holder.divider.setBackgroundColor(this.activity.getResources().getColor(R.color.reds));
		} else {
			convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
			
			holder.nameView.setTextColor(this.activity.getResources().getColor(R.color.cate_name));
			
			holder.divider.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
		}

		return convertView;
	}

}
