/*
 * Receives the asynchronous reply to the register post sent by RegSubmitListener and updates
 * RegActivity through that listener. Both outcomes first stop and hide the loading spinner that
 * the submit started. A successful reply is then parsed as JSON and branched on its status field,
 * while a failed request only hides the spinner.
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

/**
 * Handles the register reply. A status of "0" shows the server message and loads a new captcha,
 * since the old one is used up. Any other status stores the new user as LoginResponseHandler
 * does, saves the cookies and closes the screen.
 */
class RegResponseHandler extends AsyncHttpResponseHandler {
	final RegSubmitListener owner;

	RegResponseHandler(RegSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// The spinner is stopped before parsing, so it goes away even when the reply is not valid
		// JSON.
		owner.activity.loadingImage.clearAnimation();
		owner.activity.loadingImage.setVisibility(View.GONE);
		try {
			JSONObject jsonObj = new JSONObject(content);
			// A missing status or msg throws JSONException, which is only printed below, so the
			// screen stays open with no message.
			if (jsonObj.getString("status").toString().equals("0")) {
				Toast.makeText(owner.activity, jsonObj.getString("msg").toString(),
						Toast.LENGTH_SHORT).show();
				// A new CaptchaRefreshListener is built from the submit listener's view and
				// animation and run at once, as if the captcha had been tapped.
				new CaptchaRefreshListener(owner.activity, owner.captchaView, owner.alphaAnimation).onClick(owner.captchaView);
			} else {
				JSONObject data = jsonObj.getJSONObject("data");

				// 将用户信息存储起来
				SharedPreferences sp = owner.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("userid", data.getString("id").toString());
				editor.putString("score", data.getString("score").toString());
				editor.putString("email", data.getString("email").toString());
				editor.putString("money", data.getString("money").toString());
				editor.putString("mobile", data.getString("mobile").toString());
				editor.putString("name", data.getString("username").toString());
				// commit writes synchronously, so the stored user is in place before the screen
				// closes.
				editor.commit();

				// 保存当前的 cookies
				UserSessionHelper.saveCookies(owner.activity.getCookies3(), owner.activity);
				Toast.makeText(owner.activity, jsonObj.getString("msg").toString(),
						Toast.LENGTH_SHORT).show();

				// Finishing comes last, after the preferences, cookies and toast, so none of them
				// run on a closed screen.
				owner.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		owner.activity.loadingImage.clearAnimation();
		owner.activity.loadingImage.setVisibility(View.GONE);
	}
}
