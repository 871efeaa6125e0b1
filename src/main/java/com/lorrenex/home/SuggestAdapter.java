/*
 * Backs the search-suggestion list: each item is a string map whose "title" fills a row inflated
 * from search_location_title. Rows are recycled, with a SuggestHolder kept as each view's tag.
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

class SuggestAdapter extends BaseAdapter {
    /**
     * Null until setItems; getCount reads it directly, so setItems must come before the list asks
     * for rows.
     */
    ArrayList<Map<String, String>> items;
    final SuggestFragment fragment;
    private Context context;

    public SuggestAdapter(SuggestFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Stores the caller's list itself and does not notify.
     */
    public void setItems(ArrayList<Map<String, String>> items) {
        this.items = items;
    }

    public void addItems(ArrayList<Map<String, String>> newItems){
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestHolder holder;
        View view;
        // New rows are inflated and tagged with a holder; recycled rows reuse the one already
        // attached.
        if (convertView==null) {
            holder = new SuggestHolder(this);
            view = View.inflate(context, R.layout.search_location_title, null);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (SuggestHolder) convertView.getTag();
        }
        // A map without "title" throws NullPointerException here.
        holder.titleView.setText(items.get(position).get("title").toString());
        return view;
    }


}
