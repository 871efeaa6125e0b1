package com.lorrenex.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.taoyoux010.R;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Keeps the web pages in the same session as the HTTP client after a login or a registration.
 */
public class UserSessionHelper {

	/**
	 * Copies the client's cookies into the web view's cookie manager for the server address, in the
	 * form WebLoadsActivity uses: "name=value; domain=...; path=...". Cookies already there stay.
	 * Any failure is swallowed; the pages then copy the cookies themselves when they open.
	 */
	@SuppressWarnings("deprecation")
	public static void saveCookies(List<Cookie> cookies, Context context) {
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			String url = context.getResources().getString(R.string.web);
			for (Cookie cookie : cookies) {
				String cookieString = cookie.getName() + "="
						+ cookie.getValue() + "; domain="
						+ cookie.getDomain() + "; path="
						+ cookie.getPath();
				cookieManager.setCookie(url, cookieString);
			}
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
