/*
 * Handles taps on the home category grid: the last cell opens the full category page, and any
 * other cell opens that category's item list.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class HomeCateGridClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeCateGridClickListener(HomeActivity act){
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell goes to CateActivity: with getCount 8, position 7 gives 7 + 1 == 8.
        if(position + 1 == activity.categoryAdapter.getCount()){
            Intent intent = new Intent(activity.getContext() ,CateActivity.class);
            activity.startPage(intent);
        }else {
            Intent intent = new Intent(activity.getContext() ,CateItemListActivity.class);
            // Each other cell's map gives the list page its "name" as the title and its
            // "item_cate" as the cid.
            HashMap<String,String> gridMap = (HashMap<String, String>) activity.categoryAdapter.getItem(position);
            intent.putExtra("title", gridMap.get("name").toString());
            intent.putExtra("cid", gridMap.get("item_cate").toString());
            activity.startPage(intent);
        }
    }
}
