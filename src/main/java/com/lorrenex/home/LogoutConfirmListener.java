package com.lorrenex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.loopj.android.http.PersistentCookieStore;

/**
 * Confirm button of the logout dialog. It wipes the stored login, then closes the settings screen.
 */
class LogoutConfirmListener
  implements View.OnClickListener
{
  final LogoutClickListener owner;

  LogoutConfirmListener(LogoutClickListener paramLogoutClickListener)
  {
    this.owner = paramLogoutClickListener;
  }

  @Override
  public void onClick(View paramView)
  {
    SharedPreferences.Editor localEditor = this.owner.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
    // This clears every key in the "user" file, not just the session entries.
    localEditor.clear();
    // commit() writes before returning, so the data is gone before finish runs.
    localEditor.commit();
    new PersistentCookieStore(this.owner.activity).clear();
    this.owner.activity.finish();
  }
}
