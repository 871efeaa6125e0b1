/*
 * Holds the child views of one search_item row, looked up once when the row is inflated and
 * reached later through the row's view tag.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchItemHolder {
    final SearchItemAdapter adapter;
    public SearchItemHolder(SearchItemAdapter adapter) {
        this.adapter = adapter;
    }

    TextView  titleView;
    TextView  priceView;
    TextView  couponPriceView;
    TextView  ttaoView;
    ImageView newsView;
    TextView  quanPriceView;
    TextView  quanTitleView;
    ImageView  imageView;
    View bottomView;
    LinearLayout priceBottomLayout;
    LinearLayout quanLayout;
}
