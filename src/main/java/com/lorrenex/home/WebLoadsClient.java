/*
 * Keeps link navigation inside the WebView: any other URL is loaded into the passed view, and the
 * base class's answer is returned afterwards.
 */
package com.lorrenex.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLoadsClient extends WebViewClient {
    final WebLoadsActivity activity;
    WebLoadsClient(WebLoadsActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // App-scheme links are swallowed instead of being loaded
        if(url.startsWith("tmall://") || url.startsWith("taobao://")) {
            return true;
        }
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
