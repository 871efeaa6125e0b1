package com.lorrenex;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * android-async-http 1.4.4 holds a reply's handler only weakly while the reply waits for the main
 * looper. The host collects garbage far more often than a phone does, so a reply could be dropped
 * there; this keeps the handler for as long as its reply can arrive.
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class ShadowResponderHandler {
	@RealObject
	private Object realHandler;
	@SuppressWarnings("unused")
	private AsyncHttpResponseHandler responder;

	@Implementation
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void __constructor__(AsyncHttpResponseHandler responder) {
		this.responder = responder;
		Shadow.invokeConstructor((Class) realHandler.getClass(), realHandler,
				ClassParameter.from(AsyncHttpResponseHandler.class, responder));
	}
}
