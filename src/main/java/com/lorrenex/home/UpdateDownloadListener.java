/*
 * Starts the update download. It closes the dialog, shows a toast saying the download runs in the
 * background, and starts UpdateService with the server's URL as the "url" extra, reaching
 * SetingActivity through the handler and the click listener.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorrenex.services.UpdateService;

 class UpdateDownloadListener
  implements View.OnClickListener
{
  final UpdateCheckHandler owner;
  final AlertDialog alertDialog;
  final String url;

   UpdateDownloadListener(UpdateCheckHandler owner, AlertDialog alertDialog, String url)
  {
    this.owner = owner;
    this.alertDialog = alertDialog;
    this.url = url;
  }

  @Override
  public void onClick(View view)
  {
    this.alertDialog.dismiss();
    Toast.makeText(this.owner.owner.activity, "后台下载更新,请稍后", Toast.LENGTH_SHORT).show();
    Intent intent = new Intent(this.owner.owner.activity, UpdateService.class);
    intent.putExtra("url", this.url);
    this.owner.owner.activity.startService(intent);
  }
}
