package com.lorrenex.home;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the uinfo reply for the personal tab. A status of "0" means the session is gone: the
 * stored user is cleared and the tab switches to the login buttons. Otherwise the fresh money and
 * score are stored and the balance is shown.
 */
class UserInfoHandler extends AsyncHttpResponseHandler {
	final PersonalActivity activity;
	final SharedPreferences userData;
	UserInfoHandler(PersonalActivity activity, SharedPreferences userData){
		this.activity = activity;
		this.userData = userData;
	}
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsonObj = new JSONObject(content);
			if (jsonObj.getString("status").toString().equals("0")) {
				// 未登录，清除本地用户信息
				Editor editor = userData.edit();
				editor.clear();
				editor.commit();
				activity.loggedIn = false;
				activity.loginLayout.setVisibility(View.VISIBLE);
				activity.userInfoLayout.setVisibility(View.GONE);
				activity.scoreText.setText("￥0.00");
			} else {
				JSONObject data = jsonObj.getJSONObject("data");
				String money = data.getString("money").toString();
				Editor editor = userData.edit();
				editor.putString("money", money);
				editor.putString("score", data.getString("score").toString());
				editor.commit();
				// As in onResume, the balance goes into the view named score.
				activity.userNameText.setText(userData.getString("name", ""));
				activity.scoreText.setText("￥"+money);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
