/*
 * Click listener that finishes the item view activity it was built with, closing that screen.
 */
package com.lorrenex.home;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener{
   final BrandItemViewActivity activity;	
   CloseClickListener(BrandItemViewActivity a){
 	  this.activity = a;
   }
   @Override
   public void onClick(View view) {
	   activity.finish();
   }
}
