/*
 * Finishes the WebLoadsActivity it was built with when the attached view is clicked.
 */
package com.lorrenex.home;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebLoadsActivity activity;
    WebBackClickListener(WebLoadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
