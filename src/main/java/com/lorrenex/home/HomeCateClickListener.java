/*
 * Opens the full category page: each click builds an Intent for CateActivity and passes it to
 * HomeActivity.startPage for navigation.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;

class HomeCateClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeCateClickListener(HomeActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext() ,CateActivity.class);
        activity.startPage(intent);
    }
}
