package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

 /**
  * Opens BrandItemViewActivity for the tapped brand item.
  */
 class BrandCateItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BrandCateItemActivity activity;

   BrandCateItemClickListener(BrandCateItemActivity paramBrandCateItemActivity)
  {
    this.activity = paramBrandCateItemActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.activity, BrandItemViewActivity.class);
    // The grid position indexes the adapter directly. Every item must be a HashMap with an "id",
    // or toString throws.
    localIntent.putExtra("id", ((HashMap)this.activity.adapter.getItem(paramInt)).get("id").toString());
    this.activity.startActivity(localIntent);
  }
}
