/*
 * Closes the update dialog when its cancel button is tapped; no download starts.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.View;

 class UpdateDismissListener
  implements View.OnClickListener
{
  final UpdateCheckHandler owner;
  final AlertDialog alertDialog;

   UpdateDismissListener(UpdateCheckHandler owner, AlertDialog alertDialog)
  {
    this.owner = owner;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onClick(View view)
  {
    this.alertDialog.dismiss();
  }
}
