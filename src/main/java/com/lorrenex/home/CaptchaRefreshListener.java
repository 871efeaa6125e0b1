package com.lorrenex.home;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

/**
 * A tap on the captcha asks for a new one, with the same request RegActivity.onCreate sends: a new
 * time in a, and the persistent cookie store, so the code stays tied to this session.
 */
class CaptchaRefreshListener implements View.OnClickListener{
	final RegActivity activity;
	final ImageView captchaView;
	final AlphaAnimation alphaAnimation;
	CaptchaRefreshListener(RegActivity activity, ImageView captchaView, AlphaAnimation alphaAnimation){
		this.activity = activity;
		this.captchaView = captchaView;
		this.alphaAnimation = alphaAnimation;
	}

	@Override
	public void onClick(View arg0) {
		AsyncHttpClient client = new HttpClientFactory(activity).createClient();
		client.setCookieStore(new PersistentCookieStore(activity));
		client.post(activity.getResources().getString(R.string.web)+"index.php?g=api&m=captcha&a="+System.currentTimeMillis(), new CaptchaResponseHandler(activity, captchaView, alphaAnimation));
	}
	
}
