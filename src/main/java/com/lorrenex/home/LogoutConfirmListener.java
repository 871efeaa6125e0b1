/*
 * Logs the user out: it wipes the "user" SharedPreferences file, clears the HTTP client's
 * persisted cookies, then finishes SetingActivity.
 */
package com.lorrenex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.loopj.android.http.PersistentCookieStore;

class LogoutConfirmListener
  implements View.OnClickListener
{
  final LogoutClickListener owner;

  LogoutConfirmListener(LogoutClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    SharedPreferences.Editor editor = this.owner.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
    editor.clear();
    // commit() writes synchronously, so the cleared login is on disk before the activity closes.
    editor.commit();
    new PersistentCookieStore(this.owner.activity).clear();
    this.owner.activity.finish();
  }
}
