/*
 * Closes the AlertDialog it was built with when its button is tapped, and changes nothing else in
 * the activity.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final AlertDialog dialog;
    final HomeActivity activity;

    DismissDialogClickListener(HomeActivity act, AlertDialog d){
        activity = act;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
