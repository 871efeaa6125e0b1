package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

 /**
  * Opens ItemViewActivity for the tapped product.
  */
 class ShijiuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShijiuActivity activity;

   ShijiuItemClickListener(ShijiuActivity paramShijiuActivity)
  {
    this.activity = paramShijiuActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.activity.getHostContext(), ItemViewActivity.class);
    // Every item must be a HashMap with an "id", or toString throws.
    localIntent.putExtra("id", ((HashMap)this.activity.adapter.getItem(paramInt)).get("id").toString());
    this.activity.openIntent(localIntent);
  }
}
