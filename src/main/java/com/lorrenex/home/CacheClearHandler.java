/*
 * Finishes a cache clear on the handler's thread: it confirms with a short toast, then recomputes
 * the size of the activity's external cache directory and writes it into the given TextView.
 */
package com.lorrenex.home;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenex.util.CacheUtils;

class CacheClearHandler extends Handler {
  final SetingActivity activity;
  final TextView textView;

  CacheClearHandler(SetingActivity activity, TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

   @Override
   public void handleMessage(Message msg) {
    Toast.makeText(this.activity, "缓存清除完成", Toast.LENGTH_SHORT).show();
    try {
      this.textView.setText(CacheUtils.getCacheSize(this.activity.getExternalCacheDir()));
      return;
    } catch (Exception e) {
      e.printStackTrace();
     }
  }
}
