package com.lorrenex.home;

import android.view.View;

class SearchEditClickListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchEditClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * A tap on the box while results show (searchMode 1) leaves result mode: the results are
     * hidden and, as for typing, the labels for the text or the hot tags and history show again.
     * Other taps only edit.
     */
    @Override
    public void onClick(View v) {
        if (activity.searchMode == 1) {
            activity.searchMode = 0;
            new SearchTextWatcher(activity).afterTextChanged(activity.searchEdit.getText());
        }
    }
}
