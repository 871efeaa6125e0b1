package com.lorrenex.home;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchClearClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Empties the search box; SearchTextWatcher then goes back to the hot tags and the history.
     */
    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
