package com.lorrenex.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The keyboard's search key, or enter, does what the search button does. A soft keyboard's
     * action comes without an event; a hardware enter comes as key-down and key-up, and only the
     * key-down searches.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new SearchButtonClickListener(activity).onClick(v);
            }
            return true;
        }
        return false;
    }
}
