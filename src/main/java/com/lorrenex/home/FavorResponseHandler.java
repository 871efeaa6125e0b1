/*
 * Applies the server's reply to a favor request sent by FavorClickListener, reading a "status"
 * string from the JSON body. Status "0" clears the stored preferences, restores the off layout and
 * opens LoginActivity; "1" shows the off layout with a toast; "2" shows the on layout with a
 * toast.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FavorResponseHandler extends AsyncHttpResponseHandler{

	final FavorClickListener parent;
	
	FavorResponseHandler(FavorClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject JSON_data = new JSONObject(content);
			// Any other status, and any body that fails to parse, leaves the progress layout
			// showing and both favourite layouts hidden, as the click left them.
			if(JSON_data.getString("status").toString().equals("0")){
				SharedPreferences.Editor clearCheck = parent.preferences.edit();
				// clear removes every key in these preferences, not only the token, before the
				// commit writes the change.
				clearCheck.clear();
				clearCheck.commit();
				
				parent.favorOffLayout.setVisibility(View.VISIBLE);
				parent.favorOnLayout.setVisibility(View.GONE);
				parent.progressLayout.setVisibility(View.GONE);
				
				Intent loginIntent = new Intent(parent.activity,LoginActivity.class);
				parent.activity.startActivity(loginIntent);
			}else if(JSON_data.getString("status").toString().equals("1")){
				parent.favorOffLayout.setVisibility(View.VISIBLE);
				parent.favorOnLayout.setVisibility(View.GONE);
				parent.progressLayout.setVisibility(View.GONE);
				
				Toast.makeText(parent.activity,"已取消收藏",Toast.LENGTH_SHORT).show();
			}else if(JSON_data.getString("status").toString().equals("2")){
				parent.favorOffLayout.setVisibility(View.GONE);
				parent.favorOnLayout.setVisibility(View.VISIBLE);
				parent.progressLayout.setVisibility(View.GONE);
				
				Toast.makeText(parent.activity,"已添加收藏",Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
