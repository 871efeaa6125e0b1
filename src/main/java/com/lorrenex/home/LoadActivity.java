/*
 * Splash screen: shows the loading layout and starts a LoadDelayThread that is given this
 * activity. navigateByFirstRun sends the first launch to Xiangdao and every later launch to
 * MainActivity.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;

import com.taoyoux010.R;

public class LoadActivity extends Activity {
	
	/**
	 * The flag defaults to true when it is absent. It is committed as false before the guide
	 * starts, so only the first launch reaches Xiangdao. Both paths finish this screen.
	 */
	final void navigateByFirstRun(){
		SharedPreferences prefs = getSharedPreferences("share", MODE_PRIVATE);
		boolean isFirstRun = prefs.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = prefs.edit();
		if (isFirstRun){
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			startActivity(new Intent(LoadActivity.this, Xiangdao.class));
			finish();
		} else {
			startActivity(new Intent(LoadActivity.this, MainActivity.class));
			finish();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_load);
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		LoadDelayThread loadDelayThread=new LoadDelayThread(this);
		loadDelayThread.start();
	}
}
