/*
 * Feeds the left-hand category column of the item list screen. Each row shows a category name. The
 * row at the activity's leftSelected index gets a white background with red text and divider, and
 * the other rows stay transparent. Selection state lives in CateItemListActivity, not here, so
 * click listeners change leftSelected and then call notifyDataSetChanged to redraw. setItems must
 * run before the list first asks for rows, because getCount reads the list directly.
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

public class CateCategoryAdapter extends BaseAdapter
{
	final CateItemListActivity activity;
	private ArrayList<Map<String, String>> items;
	private Context context;
	
    public CateCategoryAdapter(CateItemListActivity activity, Context context) {
    	this.activity = activity;
        this.context = context;
    }
    
    /**
     * Finds the row whose "id" equals the activity's cateId and marks it selected. The loop does
     * not stop early, so with duplicate ids the last match wins. With no match, leftSelected is
     * left unchanged.
     */
    public void selectCurrentItem()
    {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).get("id").equals(activity.cateId)) {
            	activity.leftSelected = i;
            }
        }
    }
    
	public void setItems(ArrayList<Map<String, String>> items)
	{
		this.items = items;	
	}
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        CateCategoryViewHolder holder;
        if (v == null) {
            holder = new CateCategoryViewHolder(this);
            View view = View.inflate(context, R.layout.cate_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.cate_name);
            holder.divider = (View) view.findViewById(R.id.cate_line);
            v = view;
            v.setTag(holder);
        } else {
            holder = (CateCategoryViewHolder)v.getTag();
        }

        holder.nameText.setText(items.get(i).get("name").toString());

        if (i == activity.leftSelected) {
            v.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.reds));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.reds));
        } else {
        	v.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.cate_name));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        return v;
    }
}
