/*
 * Settings screen that shows the cache size and app version and wires the back, logout,
 * clear-cache and update-check rows to listener classes. onCreate reads the "user" preferences and
 * shows the logout row only when a non-empty userid is stored. It fills the cache text from
 * getCacheSize and the version text from getVersionName. clearCache runs a CacheClearRunnable on a
 * new thread and gives it a CacheClearHandler built with the cache TextView.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenex.util.CacheUtils;
import com.taoyoux010.R;

public class SetingActivity extends Activity {
	WindowManager windowManager;
	int screenWidth;

	/**
	 * Adds the sizes of the internal and external cache folders. Each is read in its own try, so
	 * if one throws, its share counts as 0 and the other still counts; formatSize turns the byte
	 * total into display text.
	 */
	private String getCacheSize() {
		long t = 0;
		try {
			t = CacheUtils.getFolderSize(this.getCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t += CacheUtils.getFolderSize(this.getExternalCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return CacheUtils.formatSize(t);
	}

	/**
	 * Returns the package's versionName, or "" when it is null, empty or the lookup throws;
	 * onCreate prefixes "V", so a missing name shows as just "V".
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
			if (version == null || version.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}

	/**
	 * The toast is shown on the calling thread before the clearing starts on a separate thread, so
	 * the screen is not held up while files are removed.
	 */
	void clearCache(TextView huancun) {
		Toast.makeText(this, "正在清除缓存", Toast.LENGTH_SHORT).show();
		CacheClearHandler handler = new CacheClearHandler(this, huancun);
		Runnable task = new CacheClearRunnable(this, handler);
		new Thread(task).start();
	}

	/**
	 * Returns versionCode, or 0 when the package lookup throws NameNotFoundException.
	 */
	final int getVersionCode() {
		int currentVersionCode = 0;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			currentVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersionCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_seting);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		RelativeLayout clearhuancun = (RelativeLayout) this.findViewById(R.id.clear_huancun);
		TextView huancun = (TextView) this.findViewById(R.id.huancun);
		ImageButton backButton = (ImageButton) this.findViewById(R.id.back);
		backButton.setOnClickListener(new SetingBackClickListener(this));
		RelativeLayout switchAccountLayout = (RelativeLayout) this.findViewById(R.id.outlogin);
		SharedPreferences prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		String userid = prefs.getString("userid", "");
		// TextUtils.isEmpty covers both a missing key (the "" default) and an empty stored value,
		// so the logout row keeps its layout visibility in either case.
		if (!TextUtils.isEmpty(userid)) {
			switchAccountLayout.setVisibility(View.VISIBLE);
			switchAccountLayout.setOnClickListener(new LogoutClickListener(this));
		}
		huancun.setText(getCacheSize());
		clearhuancun.setOnClickListener(new ClearCacheClickListener(this, huancun));
		RelativeLayout versionCheckLayout = (RelativeLayout) this.findViewById(R.id.version_check);
		TextView currentVersionTextView = (TextView) this.findViewById(R.id.version);
		String currentVersionName = "V" + getVersionName(this);
		currentVersionTextView.setText(currentVersionName);
		versionCheckLayout.setOnClickListener(new CheckUpdateClickListener(this));
	}
}
