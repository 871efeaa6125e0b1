// Stand-in for the Alibaba trade SDK's web view service, which is not served: it only binds the client.
package com.alibaba.sdk.android.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewService {
	public void bindWebView(WebView webView, WebViewClient client) {
		webView.setWebViewClient(client);
	}

	public void releaseWebView(WebView webView) {
	}
}
