/*
 * Starts a version check on each click. It sends a GET to the web string resource plus "index.php"
 * with g=api and m=update, and the reply goes to UpdateCheckHandler, which reaches the activity
 * back through this listener.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

 class CheckUpdateClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;

   CheckUpdateClickListener(SetingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    AsyncHttpClient client = new AsyncHttpClient();
    RequestParams params = new RequestParams();
    params.put("g", "api");
    params.put("m", "update");
    client.get(this.activity.getResources().getString(R.string.web) + "index.php", params, new UpdateCheckHandler(this));
  }
}
