/*
 * Handles the login reply by stopping the loading indicator first and then parsing the JSON body.
 * A status of "0" only shows the server's message. Any other status stores the user fields from
 * data in the private "user" preferences, saves the activity's cookies through the session helper,
 * shows the message and closes the login screen. A parse error only logs the trace and hides the
 * indicator.
 */
package com.lorrenex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorrenex.util.UserSessionHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends AsyncHttpResponseHandler {
	final LoginClickListener owner;

	LoginResponseHandler(LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		owner.activity.loadingImage.clearAnimation();
		owner.activity.loadingImage.setVisibility(View.GONE);
		try {
			JSONObject jsonObj = new JSONObject(content);

			// Status is compared as a string; getString also converts a numeric 0 to "0", so that
			// case matches as well.
			if (jsonObj.getString("status").toString().equals("0")) {

				Toast.makeText(owner.activity, jsonObj.getString("msg").toString(),
						Toast.LENGTH_SHORT).show();

			} else {
		

				// If any of id, score, email, money, mobile or username is missing, the code
				// throws before commit, so no partial user record is written.
				JSONObject data = jsonObj.getJSONObject("data");

				// 将用户信息存储起来 
				SharedPreferences  sp = owner.activity.getSharedPreferences("user", Context.MODE_PRIVATE) ; 
				Editor  editor = sp.edit(); 
				editor.putString("userid", data.getString("id").toString()); 
				editor.putString("score", data.getString("score").toString());
				editor.putString("email", data.getString("email").toString());
				editor.putString("money", data.getString("money").toString());
				editor.putString("mobile", data.getString("mobile").toString());
				editor.putString("name", data.getString("username").toString());
				// commit writes synchronously, so the user record is stored before the cookies are
				// saved and the screen finishes.
				editor.commit(); 

				// 保存当前的 cookies 
				UserSessionHelper.saveCookies( owner.activity.getCookies2(), owner.activity); 
				Toast.makeText(owner.activity, jsonObj.getString("msg").toString(),
						Toast.LENGTH_SHORT).show();

				owner.activity.finish();

			}

		} catch (JSONException e) {
			e.printStackTrace();
			owner.activity.loadingImage.clearAnimation();
			owner.activity.loadingImage.setVisibility(View.GONE);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// No reply: the indicator stops, and the user can try again.
		owner.activity.loadingImage.clearAnimation();
		owner.activity.loadingImage.setVisibility(View.GONE);
	}
}
