/*
 * Feeds the right-hand sub-category column with centered names, using the same row layout as the
 * left column. Selection lives in the activity's rightSelected, which the click listeners set
 * before calling notifyDataSetChanged. setItems must precede the first layout, since getCount
 * reads the list directly.
 */
package com.lorrenex.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

public class CateSubCategoryAdapter extends BaseAdapter
{
	final CateItemListActivity activity;
    private ArrayList<Map<String, String>> items;
    private Context context;

    public CateSubCategoryAdapter(CateItemListActivity activity, Context context) {
    	this.activity = activity;
        this.context = context;
    }

    public void setItems(ArrayList<Map<String, String>> items) {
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
        CateSubCategoryViewHolder holder;
        if (v == null) {
            holder = new CateSubCategoryViewHolder(this);
            View view = View.inflate(context, R.layout.cate_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.cate_name);
            holder.divider = (View) view.findViewById(R.id.cate_line);
            v = view;
            v.setTag(holder);
        } else {
           holder = (CateSubCategoryViewHolder)v.getTag();
        }

        holder.nameText.setText(items.get(i).get("name").toString());

        // Gravity is applied on every bind because the row layout is shared with the left column,
        // and only this column centers its text.
        holder.nameText.setGravity(Gravity.CENTER);
        
        // Unlike the left column, both states keep a transparent background and divider. Only the
        // text color marks the selected row: red versus the cate_name color.
        if (i == activity.rightSelected) {
        	v.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.reds));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        } else {
        	v.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.cate_name));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        return v;
    }
}
