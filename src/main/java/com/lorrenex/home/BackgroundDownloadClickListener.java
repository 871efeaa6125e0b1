/*
 * Starts a background download when its button is tapped: it closes the dialog it was given, shows
 * a short toast, and starts UpdateService with the download URL passed in the "url" extra.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorrenex.services.UpdateService;

/**
 * 程序后台更新，点击监听器
 */
class BackgroundDownloadClickListener implements View.OnClickListener{
    final HomeActivity activity;
    final AlertDialog dialog;
    final String url;

    BackgroundDownloadClickListener(HomeActivity act, AlertDialog d,String downUrl){
        activity = act;
        dialog = d;
        url = downUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the service starts, so the user is not left on it while the
        // download runs.
        dialog.dismiss();
        Toast.makeText(activity.getContext(), "后台下载更新,请稍后", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity.getContext() , UpdateService.class);
        // The URL given to the constructor reaches the service only through this extra.
        intent.putExtra("url",url);
        activity.getContext().startService(intent);
    }
}
