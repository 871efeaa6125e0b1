/*
 * Keeps one label row's title view, stored as that row's tag.
 */
package com.lorrenex.home;

import android.widget.TextView;

public class LocationHolder {
    final LocationAdapter adapter;
    public LocationHolder(LocationAdapter adapter) {
        this.adapter = adapter;
    }
    TextView  titleView;
}
