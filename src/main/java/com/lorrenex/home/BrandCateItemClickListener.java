/*
 * Opens the brand item view for a tapped row: the row's HashMap is read back from
 * BrandCateItemActivity.adapter at the clicked position, and its "id" value, turned to a string,
 * is passed as the "id" extra to BrandItemViewActivity.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

 class BrandCateItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BrandCateItemActivity activity;

   BrandCateItemClickListener(BrandCateItemActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, BrandItemViewActivity.class);
    intent.putExtra("id", ((HashMap)this.activity.adapter.getItem(position)).get("id").toString());
    this.activity.startActivity(intent);
  }
}
