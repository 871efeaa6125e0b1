package com.lorrenex.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

/**
 * 上滑翻页
 */
class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{
    final HomeActivity activity;
    final TextView footerText;
    final LinearLayout loadingLayout;

    LoadMoreListener(HomeActivity act,TextView tv,LinearLayout ll){
        activity = act;
        footerText = tv;
        loadingLayout = ll;
    }

    @Override
    public void onLastItemVisible() {

        // page acts as a busy flag: 1 means idle, 2 means a request is in flight.
        // LoadMoreResponseHandler sets it back to 1 when the reply comes or the request fails.
        if(activity.page == 1){
            footerText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            activity.page = 2;

            // pageIndex advances before the request. For example, after a refresh sets it to 1,
            // the next load asks for p=2.
            activity.pageIndex = activity.pageIndex + 1;
            AsyncHttpClient loadMoreClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("g", "api");
            params.put("p", String.valueOf(activity.pageIndex));
            loadMoreClient.get(activity.getAppContext().getString(R.string.web)+"index.php", params, new LoadMoreResponseHandler(this));
        }
    }
}
