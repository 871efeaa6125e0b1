/*
 * Opens a banner's link: the tapped position picks a map from the list given to the constructor,
 * and a non-empty "url" opens WebLoadsActivity with that address.
 */
package com.lorrenex.home;

import android.content.Intent;

import com.lorrenex.plug.ListItemClickListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * banner点击事件监听器
 */
class WebLinkClickListener implements ListItemClickListener {
    final HomeActivity activity;
    final ArrayList items;

    WebLinkClickListener(HomeActivity act, ArrayList data){
        activity = act;
        items = data;
    }

    @Override
    public void onItemClick(int position) {
        Map m = (Map) items.get(position);
        // A banner whose "url" is empty opens nothing.
        if(!((String) m.get("url")).equals("")) {
            Intent i = new Intent(activity.getContext(), WebLoadsActivity.class);
            i.putExtra("url", (String) m.get("url"));
            activity.startPage(i);
        }
    }
}
