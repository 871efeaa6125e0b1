/*
 * Caches the child views of one home_item row so that ProductAdapter.getView looks them up only
 * once per inflated view; the holder rides on the row as its tag.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductViewHolder{
  TextView title;
  TextView price;
  TextView couponPrice;
  TextView quanPrice;
  TextView quanTitle;
  ImageView newsBadge;
  ImageView image;
  View itemBottom;
  LinearLayout priceBottom;
  LinearLayout quanLayout;
  final ProductAdapter adapter;
  public ProductViewHolder(ProductAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }
}
