/*
 * Clears the application's cache, then posts a message to the given handler so the follow-up work
 * runs there and not inside run(). CacheClearHandler never reads the message's contents; only its
 * arrival matters.
 */
package com.lorrenex.home;

import android.os.Handler;
import android.os.Message;

import com.lorrenex.util.CacheUtils;

class CacheClearRunnable
  implements Runnable
{
  final SetingActivity activity;
  final Handler handler;

  CacheClearRunnable(SetingActivity activity, Handler handler)
  {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    CacheUtils.clearCache(this.activity.getApplicationContext(), "");
    Message message = this.handler.obtainMessage(1, null);
    this.handler.sendMessage(message);
  }
}
