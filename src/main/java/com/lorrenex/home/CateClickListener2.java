package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

/**
 * Opens CateActivity through the activity's openIntent, using its host context.
 */
class CateClickListener2
  implements View.OnClickListener
{
  final ShijiuActivity activity;

  CateClickListener2(ShijiuActivity paramShijiuActivity)
  {
    this.activity = paramShijiuActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.getHostContext(), CateActivity.class);
    this.activity.openIntent(localIntent);
  }
}
