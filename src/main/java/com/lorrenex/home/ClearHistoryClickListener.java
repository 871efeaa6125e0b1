/*
 * Clears search history: removes "so_location" from the fragment's store, empties and notifies the
 * suggestion adapter, then hides its list.
 */
package com.lorrenex.home;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SuggestFragment fragment;
    ClearHistoryClickListener(SuggestFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.store.remove("so_location");
        fragment.adapter.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setVisibility(View.GONE);
    }
}
