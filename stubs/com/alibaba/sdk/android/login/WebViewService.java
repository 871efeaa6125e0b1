// Stand-in for the Alibaba trade SDK's web view service, which is not served: it binds the client, and
// a release gives the view back a plain one.
package com.alibaba.sdk.android.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewService {
	public void bindWebView(WebView webView, WebViewClient client) {
		webView.setWebViewClient(client);
	}

	public void releaseWebView(WebView webView) {
		webView.setWebViewClient(new WebViewClient());
	}
}
