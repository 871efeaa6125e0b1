/*
 * Keeps one suggestion row's title view, stored as that row's tag.
 */
package com.lorrenex.home;

import android.widget.TextView;

public class SuggestHolder {
    final SuggestAdapter adapter;
    public SuggestHolder(SuggestAdapter adapter) {
        this.adapter = adapter;
    }
    TextView  titleView;
}
