/*
 * Login button handler. It starts the spinning loading indicator, copies the trimmed user name and
 * password into the activity, and posts them as username and password to the login endpoint under
 * the web base URL from resources. The client comes from the factory with the activity's cookie
 * store applied. LoginResponseHandler receives the reply and stops the indicator.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

class LoginClickListener implements  View.OnClickListener{

	final LoginActivity activity; 
	final EditText userField;
	final EditText passwordField; 
	LoginClickListener(LoginActivity activity , EditText userField , EditText passwordField){
		this.activity =activity; 
		this.userField = userField; 
		this.passwordField = passwordField; 
	}
	@Override
	public void onClick(View arg0) {
        // 显示加载图标
		activity.loadingImage.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tip);    
        LinearInterpolator lin = new LinearInterpolator();    
        // The linear interpolator keeps the spin at a constant speed.
        animation.setInterpolator(lin);
        activity.loadingImage.setAnimation(animation);
		// Values are read again at click time and trimmed, so leading and trailing spaces are
		// never sent.
		activity.accountName = userField.getText().toString().trim();
		activity.accountPassword = passwordField.getText().toString().trim();		
		AsyncHttpClient client = new  HttpClientFactory(activity).createClient(); 
		activity.applyCookieStore(client);
		RequestParams params = new RequestParams();
		params.put("username",activity.accountName);
		params.put("password",activity.accountPassword);
		client.post(activity.getResources().getString(R.string.web) + "index.php?g=api&m=user&a=login",params,new LoginResponseHandler(this));
		
	}
	
}
