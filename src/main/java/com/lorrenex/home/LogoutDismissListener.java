/*
 * Closes the logout confirmation dialog when its cancel button is tapped, leaving the stored login
 * and the activity untouched.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.View;

 class LogoutDismissListener
  implements View.OnClickListener
{
  final LogoutClickListener owner;
  final AlertDialog alertDialog;

   LogoutDismissListener(LogoutClickListener owner, AlertDialog alertDialog)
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
