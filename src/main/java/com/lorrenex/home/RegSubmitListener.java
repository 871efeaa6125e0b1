package com.lorrenex.home;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

/**
 * Register button. It posts the fields with the session that fetched the captcha; the server
 * checks them. The captcha view and its animation are kept for the reply, which reloads the captcha
 * when registration fails.
 */
class RegSubmitListener implements View.OnClickListener{
	final RegActivity activity;
	final ImageView captchaView;
	final AlphaAnimation alphaAnimation;
	RegSubmitListener(RegActivity activity, ImageView captchaView, AlphaAnimation alphaAnimation){
		this.activity = activity;
		this.captchaView = captchaView;
		this.alphaAnimation = alphaAnimation;
	}

	@Override
	public void onClick(View arg0) {
		// The fields are read again at click time, so the request sends what they hold now.
		activity.phoneNumber = activity.usernameField.getText().toString().trim();
		activity.passwordText = activity.passwordField.getText().toString().trim();
		activity.repasswordText = activity.repasswordField.getText().toString().trim();
		activity.vercodeText = activity.vercodeField.getText().toString().trim();
		// 显示加载图标
		activity.loadingImage.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tip);
		animation.setInterpolator(new LinearInterpolator());
		activity.loadingImage.setAnimation(animation);
		AsyncHttpClient client = new HttpClientFactory(activity).createClient();
		client.setCookieStore(new PersistentCookieStore(activity));
		RequestParams params = new RequestParams();
		params.put("username", activity.phoneNumber);
		params.put("password", activity.passwordText);
		params.put("repassword", activity.repasswordText);
		params.put("vercode", activity.vercodeText);
		client.post(activity.getResources().getString(R.string.web) + "index.php?g=api&m=user&a=reg", params, new RegResponseHandler(this));
	}
	
}
