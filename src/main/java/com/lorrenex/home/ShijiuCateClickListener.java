/*
 * Opens CateActivity from the activity's host context, routing the intent through
 * ShijiuActivity.openIntent rather than starting it directly.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class ShijiuCateClickListener
  implements View.OnClickListener
{
  final ShijiuActivity activity;

  ShijiuCateClickListener(ShijiuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.getHostContext(), CateActivity.class);
    this.activity.openIntent(intent);
  }
}
