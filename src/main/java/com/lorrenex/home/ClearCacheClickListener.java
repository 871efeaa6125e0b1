/*
 * Forwards each click to SetingActivity.clearCache along with the TextView given at construction,
 * and keeps no other state.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.TextView;

 class ClearCacheClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;
  final TextView textView;

   ClearCacheClickListener(SetingActivity activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.clearCache(this.textView);
  }
}
