/*
 * Reports page loading on the activity's header: headerView acts as a progress bar and is hidden
 * at 100, and each received page title is copied to titleView.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebLoadsChromeClient extends WebChromeClient {
    final WebLoadsActivity activity;
    public WebLoadsChromeClient(WebLoadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress){
        if(progress == 100){
            activity.headerView.setVisibility(View.GONE);
        }else{
            if(activity.headerView.getVisibility()==View.GONE){
                activity.headerView.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams params = activity.headerView.getLayoutParams();
            // Float division keeps the fraction: progress 40 with screenWidth 1080 gives 0.4 *
            // 1080 = 432 px, where integer division would give 0.
            params.width = (int)(((float) progress / 100) * activity.screenWidth);
            activity.headerView.setLayoutParams(params);
        }
        super.onProgressChanged(view, progress);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
