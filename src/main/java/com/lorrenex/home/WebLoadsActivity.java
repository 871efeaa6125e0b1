/*
 * Full-screen web page for the URL passed in the "url" extra. onCreate configures the WebView,
 * binds it to WebViewService with a WebLoadsClient and sets a WebLoadsChromeClient. It then copies
 * stored cookies into the WebView's cookie manager before loading the URL, so the first request
 * carries them. Back presses walk the page history first, activity results go to CallbackContext
 * with the WebView, and onDestroy releases the WebView from the service.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.WebViewService;
import com.loopj.android.http.PersistentCookieStore;
import com.taoyoux010.R;

import java.util.Iterator;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class WebLoadsActivity extends Activity {

	WebView webView;

	String currentUrl = "";

	int progress = 0;

	View headerView;
	
	TextView titleView;

	int screenWidth;

	int screenHeight;

	WindowManager windowManager;

	@SuppressWarnings("deprecation")
	private void syncCookies(Context context, String url) {
		try {
			// Copies the cookies of the persistent store into the
			// cookie manager used by the webview
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			// Clear all the cookies inside this context
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();

			String oldCookie = cookieManager.getCookie(url);

			if (oldCookie != null) {
			}

			Cookie sessionCookie = null;

			// Set cookies in persistent store to cookie manager
			PersistentCookieStore cookieStore = new PersistentCookieStore(context);
			List<Cookie> cookies = cookieStore.getCookies();

			Iterator<Cookie> iter = cookies.iterator();
			while (iter.hasNext()) {
				sessionCookie = iter.next();
				// Each cookie is written against the page URL as name, value, domain and path. For
				// example, name a, value 1, domain d and path / give "a=1; domain=d; path=/".
				// Expiry and secure flags are not carried over.
				String cookieString = sessionCookie.getName() + "="
						+ sessionCookie.getValue() + "; domain="
						+ sessionCookie.getDomain() + "; path="
						+ sessionCookie.getPath();
				cookieManager.setCookie(url, cookieString);

				CookieSyncManager.getInstance().sync();
			}

			String newCookie = cookieManager.getCookie(url);

			if (newCookie != null) {
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to CallbackContext together with the WebView, without calling super.
		CallbackContext.onActivityResult(requestCode, resultCode, data, webView);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		Intent intent = this.getIntent();

		String url = intent.getStringExtra("url");

		headerView = (View) findViewById(R.id.view);

		titleView = (TextView) findViewById(R.id.title);
		
		// 返回按钮
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		back.setOnClickListener(new WebBackClickListener(this));
		
		webView = (WebView) findViewById(R.id.web);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		WebViewService webViewService = AlibabaSDK
				.getService(WebViewService.class);

		webViewService.bindWebView(webView, new WebLoadsClient(this));

		webView.setWebChromeClient(new WebLoadsChromeClient(this));

		// 同步 cookies
		syncCookies(this, url);

		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		AlibabaSDK.getService(WebViewService.class).releaseWebView(webView);
		super.onDestroy();
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		// Consumes back while the WebView has history, so after following two links, back returns
		// to the previous page. Only with no history left does the default handling run.
		if (keyCode == event.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
}
