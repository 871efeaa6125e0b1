/*
 * Handles taps on favorites. In edit mode a tap toggles that row's selection and updates the
 * delete button; otherwise it opens the item's detail screen.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FavorItemClickListener implements AdapterView.OnItemClickListener
{
	final FavorActivity activity;
	
	FavorItemClickListener(FavorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (activity.editMode) {
			FavorViewHolder holder = (FavorViewHolder) v.getTag();
            if (activity.selectedIds.contains(position)) {
                activity.selectedIds.remove(position);
                // The check mark is set on the tapped row's holder directly, so no full redraw is
                // needed.
                holder.setChecked(false);
            } else {
                activity.selectedIds.add(position);
                holder.setChecked(true);
            }
			activity.updateDeleteButton();
		} else {
			Intent intent = new Intent(activity, ItemViewActivity.class);
			@SuppressWarnings("unchecked")
			HashMap<String, String> temp = (HashMap<String, String>) activity.favorAdapter.getItem(position);
			// The detail screen gets the row's "id", while deletion sends "num_iid" from the same
			// map.
			intent.putExtra("id", temp.get("id").toString());
			activity.startActivity(intent);
		}
	}
}
