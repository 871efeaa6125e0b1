package com.lorrenex.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * An empty box (blank after trimming) shows SuggestFragment with its history reloaded. Other
     * text asks So_LabelFragment for matching labels and shows them, except when it is the text
     * just searched while its results show: the listeners fill the box right after search().
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (key.length() == 0) {
            activity.searchMode = 0;
            activity.searchButton.setVisibility(View.VISIBLE);
            activity.suggestFragment.refreshHistory();
            activity.getSupportFragmentManager().beginTransaction().hide(activity.labelFragment).hide(activity.itemFragment).show(activity.suggestFragment).commit();
        } else if (activity.searchMode == 0 || !s.toString().equals(activity.itemFragment.keyword)) {
            activity.searchMode = 0;
            activity.searchButton.setVisibility(View.VISIBLE);
            activity.labelFragment.search(key);
            activity.getSupportFragmentManager().beginTransaction().hide(activity.suggestFragment).hide(activity.itemFragment).show(activity.labelFragment).commit();
        }
    }
}
