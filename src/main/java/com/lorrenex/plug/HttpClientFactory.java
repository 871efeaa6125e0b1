package com.lorrenex.plug;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Builds the async client used for requests that need the session. The caller attaches its own
 * cookie store afterwards.
 */
public class HttpClientFactory {

	/** Timeout for connecting and reading, in milliseconds. */
	private static final int TIMEOUT = 30000;

	private Context context;

	public HttpClientFactory(Context context) {
		this.context = context;
	}

	/**
	 * A new client with the timeout set and a user agent naming the app package.
	 */
	public AsyncHttpClient createClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		client.setUserAgent("Android " + context.getPackageName());
		return client;
	}
}
