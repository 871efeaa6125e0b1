/*
 * Opens the detail page of a tapped product: the map at the clicked position in itemAdapter
 * supplies its "id", which goes to ItemViewActivity as the "id" extra.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 商品条点击事件监听
 */
class ProductClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    ProductClickListener(HomeActivity act){
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long lid) {
        Intent intent = new Intent(activity.getContext() ,ItemViewActivity.class);
        // The cast requires itemAdapter to hold HashMap rows.
        HashMap<String,String> gridMap =(HashMap<String, String>) activity.itemAdapter.getItem(position);
        intent.putExtra("id", gridMap.get("id").toString());
        activity.startPage(intent);
    }
}
