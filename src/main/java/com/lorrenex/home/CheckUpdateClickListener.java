package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

 /**
  * Asks the server for the newest version. UpdateCheckHandler handles the response.
  */
 class CheckUpdateClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;

   CheckUpdateClickListener(SetingActivity paramSetingActivity)
  {
    this.activity = paramSetingActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    AsyncHttpClient localAsyncHttpClient = new AsyncHttpClient();
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.put("g", "api");
    localRequestParams.put("m", "update");
    // "index.php" is appended to the web string with no separator in between.
    localAsyncHttpClient.get(this.activity.getResources().getString(R.string.web) + "index.php", localRequestParams, new UpdateCheckHandler(this));
  }
}
