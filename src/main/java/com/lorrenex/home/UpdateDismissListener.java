package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.View;

 /**
  * "Later" button of the update dialog. It closes the dialog without downloading.
  */
 class UpdateDismissListener
  implements View.OnClickListener
{
  final UpdateCheckHandler owner;
  final AlertDialog alertDialog;

   UpdateDismissListener(UpdateCheckHandler paramUpdateCheckHandler, AlertDialog paramAlertDialog)
  {
    this.owner = paramUpdateCheckHandler;
    this.alertDialog = paramAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.alertDialog.dismiss();
  }
}
