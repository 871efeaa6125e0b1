/*
 * List adapter for score log rows built from string maps. Each row is inflated once, its three
 * text views are kept in a holder stored in the view tag, and each row is filled with the action,
 * time and score. Entries of type "1" get the reds colour and all others get the divide colour.
 * setList must be called before the adapter is attached, because getCount reads the list directly.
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

class ScoreLogAdapter extends BaseAdapter {

	/**
	 * list [Map[action, add_time, score, type] ]
	 */
	ArrayList<Map<String, String>> list;
	private Context context;
	final MyScoreActivity activity;

	public ScoreLogAdapter(MyScoreActivity activity, Context context) {
		this.activity =activity; 
		this.context = context;
	}

	public void setList(ArrayList<Map<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreLogHolder holder;
		// Only a new row inflates the layout and looks up its children; a recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			holder = new ScoreLogHolder(this);
			convertView = View.inflate(context, R.layout.lay_score_item, null);
			holder.actionView = (TextView) convertView.findViewById(R.id.action);
			holder.timeView  = (TextView) convertView.findViewById(R.id.add_time);
			holder.scoreView = (TextView)convertView.findViewById(R.id.score);
			convertView.setTag(holder);

		} else {
			holder = (ScoreLogHolder) convertView.getTag();
		}
		
		holder.actionView.setText(list.get(position).get("action").toString());
		holder.timeView.setText(list.get(position).get("add_time").toString());
		holder.scoreView.setText(list.get(position).get("score").toString());
		// Both branches set a colour, so a recycled row never keeps the previous entry's colour;
		// type "2", for example, gets divide.
		if(list.get(position).get("type").toString().equals("1")){
			holder.scoreView.setTextColor(activity.getResources().getColor(R.color.reds));
		}else{
			holder.scoreView.setTextColor(activity.getResources().getColor(R.color.divide));
		}

		return convertView;

	}

}
