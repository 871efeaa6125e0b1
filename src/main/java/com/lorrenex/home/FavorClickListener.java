/*
 * Handles a click on an item screen's favourite control. Without a user token it opens
 * LoginActivity; with one it hides both favourite layouts, shows the progress layout and sends a
 * favor request whose reply FavorResponseHandler turns back into layout changes. The handler reads
 * the layouts and preferences from this listener's fields.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

class FavorClickListener implements View.OnClickListener{

	final ItemViewActivity activity;
	final String userToken;
	final LinearLayout favorOffLayout;
	final LinearLayout favorOnLayout;
	final LinearLayout progressLayout;
	final SharedPreferences preferences;
	
	FavorClickListener(ItemViewActivity activity,String userToken,LinearLayout favorOffLayout,LinearLayout favorOnLayout,LinearLayout progressLayout,SharedPreferences preferences){
		this.activity = activity;
		this.userToken = userToken;
		this.favorOffLayout = favorOffLayout;
		this.favorOnLayout = favorOnLayout;
		this.progressLayout = progressLayout;
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(View v) {
		// A null or empty token counts as logged out, so no request is sent and the layouts are
		// left untouched.
		if(TextUtils.isEmpty(userToken)){
			Intent loginIntent = new Intent(activity,LoginActivity.class);
			activity.startActivity(loginIntent);
		}else{
			favorOffLayout.setVisibility(View.GONE);
			favorOnLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			
			HttpClientFactory httpClientFactory = new HttpClientFactory(activity);
			AsyncHttpClient asyncHttpClient = httpClientFactory.createClient();
			activity.configureCookies(asyncHttpClient);
			
			RequestParams params = new RequestParams();
			params.put("g", "api");
			params.put("m", "favor");
			// The item id sent is the activity's cachedUrl, which ItemDetailHandler sets to the
			// item's num_iid once details load, so a click before then sends whatever cachedUrl
			// held at that moment.
			params.put("itemid",activity.cachedUrl);
			
			asyncHttpClient.get(activity.getResources().getString(R.string.web) + "index.php", params, new FavorResponseHandler(this));
		}
	}
}
