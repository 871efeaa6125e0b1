/*
 * Opens ItemViewActivity for a tapped product. The row's HashMap is read from
 * ShijiuActivity.adapter at the clicked position, and its "id", as a string, is passed as the "id"
 * extra through the activity's openIntent.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

 class ShijiuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShijiuActivity activity;

   ShijiuItemClickListener(ShijiuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity.getHostContext(), ItemViewActivity.class);
    intent.putExtra("id", ((HashMap)this.activity.adapter.getItem(position)).get("id").toString());
    this.activity.openIntent(intent);
  }
}
