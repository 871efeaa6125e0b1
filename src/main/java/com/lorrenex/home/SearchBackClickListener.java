package com.lorrenex.home;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchBackClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the search screen; the screen that opened it shows again.
        activity.finish();
    }
}
