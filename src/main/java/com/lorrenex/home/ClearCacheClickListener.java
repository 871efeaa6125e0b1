package com.lorrenex.home;

import android.view.View;
import android.widget.TextView;

 /**
  * Passes the size label along so the cache routine can refresh it once clearing is done.
  */
 class ClearCacheClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;
  final TextView textView;

   ClearCacheClickListener(SetingActivity paramSetingActivity, TextView paramTextView)
  {
    this.activity = paramSetingActivity;
    this.textView = paramTextView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.clearCache(this.textView);
  }
}
