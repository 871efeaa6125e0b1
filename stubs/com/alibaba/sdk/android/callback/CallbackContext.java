// Stand-in for the Alibaba trade SDK, which is not served. No sign-in or trade page is ever open here, so
// there is no pending result to hand on.
package com.alibaba.sdk.android.callback;

import android.content.Intent;
import android.webkit.WebView;

public class CallbackContext {
	public static void onActivityResult(int requestCode, int resultCode, Intent data, WebView webView) {
	}
}
