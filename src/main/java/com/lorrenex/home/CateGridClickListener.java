/*
 * Turns a tap on a sub-category cell into a new list screen, reading that cell's row from the
 * fragment's adapter by its position.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens CateItemListActivity for the tapped sub-category, with its "id" as "cid" and its "name" as
 * "title".
 */
class CateGridClickListener implements AdapterView.OnItemClickListener {

	final RightCateActivity fragment;
	
	CateGridClickListener(RightCateActivity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), CateItemListActivity.class);
		// A row that is not a HashMap would throw ClassCastException at this cast.
		@SuppressWarnings("unchecked")
		HashMap<String, String> cell = (HashMap<String, String>) fragment.adapter.getItem(position);
		// A row without "name" or "id" gives null here, and toString then throws
		// NullPointerException.
		intent.putExtra("title", cell.get("name").toString());
		intent.putExtra("cid", cell.get("id").toString());
		fragment.startActivity(intent);
	}
}
