package com.lorrenex.home;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchButtonClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Searches the trimmed text of the box; an empty box does nothing. Order is search, fill the
     * edit text, then save, as for a hot tag or a history row.
     */
    @Override
    public void onClick(View v) {
        String key = activity.searchEdit.getText().toString().trim();
        if (key.length() == 0) {
            return;
        }
        activity.search(key);
        activity.searchEdit.setText(key);
        activity.suggestFragment.saveLocation(key);
    }
}
