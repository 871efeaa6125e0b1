/*
 * Handles the account balance reply for the money screen. It first shows the balance layout and
 * hides the money layout, then parses the JSON. A status of "0" clears every entry in the private
 * "user" preferences. Any other status writes data's money value into both the balance and money
 * views, and writes the score with the 积分 suffix into the score view. After a JSON error the
 * layouts stay switched and no text is set.
 */
package com.lorrenex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MoneyInfoHandler extends AsyncHttpResponseHandler {
	final MoneyActivity activity; 
	final LinearLayout balanceLayout;
	final RelativeLayout moneyLayout; 
	final TextView balanceView;
	final TextView moneyView; 
	final TextView scoreView; 
	MoneyInfoHandler(MoneyActivity activity ,LinearLayout balanceLayout ,RelativeLayout moneyLayout,TextView  balanceView , TextView moneyView , TextView scoreView ){
		this.activity =activity; 
		this.balanceLayout = balanceLayout;
		this.moneyLayout = moneyLayout ; 
		this.balanceView = balanceView; 
		this.moneyView = moneyView; 
		this.scoreView = scoreView ; 
		
	}
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// The layouts switch before parsing, so the switch happens even when the body is not valid
		// JSON.
		balanceLayout.setVisibility(View.VISIBLE);
		moneyLayout.setVisibility(View.GONE);

		try {
			JSONObject jsonObj = new JSONObject(content);
			if (jsonObj.getString("status").toString().equals("0")) {
				// 未登录，清除本地用户信息 
				SharedPreferences  sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE) ; 
				Editor  editor = sp.edit(); 
				editor.clear(); 
				editor.commit(); 

			} else {
				JSONObject data = jsonObj.getJSONObject("data");
				
				balanceView.setText(data.getString("money").toString());
				moneyView.setText(data.getString("money").toString());
				this.scoreView.setText(data.getString("score").toString()+"积分"); 

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
     
	}
	
}
