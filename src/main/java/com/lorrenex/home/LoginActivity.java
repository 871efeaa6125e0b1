/*
 * Login screen: it sizes the logo from the screen width and wires the close, register,
 * password-toggle and login controls to helper listener classes. Text watchers observe both input
 * fields. Once onResume registers this activity as the root layout's layout listener, a large drop
 * in the root layout's bottom starts LoginMessageTwoThread and a large rise starts
 * LoginMessageOneThread. The cookie helpers bind a PersistentCookieStore to this activity, so
 * requests share saved cookies.
 */
package com.lorrenex.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.taoyoux010.R;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

@SuppressLint("NewApi")
public class LoginActivity extends Activity implements View.OnLayoutChangeListener{
	int logoHeight;
	int screenHeight;
	int screenWidth;
	WindowManager  windowManager;
	ImageView loadingImage;
	ImageView logoView;
	ScrollView scrollView;
	String accountName;
	String accountPassword;
	private View rootLayout;
	private int displayHeight= 0;
	/**
	 * Set in onCreate to a third of the display height; it is 0 until then.
	 */
	private int keyboardThreshold= 0;
	
	/**
	 * Reads the cookies currently held in the persistent store for this activity's context.
	 */
	protected List<Cookie> getCookies2() {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = myCookieStore.getCookies();
		return cookies;
	}
	
	protected void applyCookieStore(AsyncHttpClient client) {
		CookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
	}
	
	final Handler uiHandler= new LoginAnimHandler(this);
	
	int pendingState=0;

	/**
	 * Runs on every layout pass once registered, and resets the scroll view to the top first. With
	 * a 1920-pixel display the threshold is 640. A bottom moving from 1920 to 1000 (a drop of 920)
	 * starts LoginMessageTwoThread, and the move back up starts LoginMessageOneThread. A zero
	 * bottom from a view not yet laid out starts nothing, and so does a change of 640 or less.
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
		scrollView.scrollTo(0, 0);
		// A large change of the root layout's bottom means the soft keyboard opened or closed
		if((oldBottom != 0) && (bottom != 0) && ((oldBottom - bottom) > keyboardThreshold)){
          new LoginMessageTwoThread(this).start();
        }else if((oldBottom != 0) && (bottom != 0) && ((bottom - oldBottom) > keyboardThreshold)){
        	new LoginMessageOneThread(this).start();
        }
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
	    rootLayout = (View) findViewById(R.id.root_layout);
	    displayHeight = getWindowManager().getDefaultDisplay().getHeight();
	    keyboardThreshold = (int) (displayHeight / 3);
	    
	    scrollView=(ScrollView) findViewById(R.id.scroll_login);
	    loadingImage=(ImageView) findViewById(R.id.sku_loading);
	    LinearLayout topTop=(LinearLayout) findViewById(R.id.top_top);
	    Button loginGo=(Button) findViewById(R.id.login_go);
	    ImageButton clearPassWord=(ImageButton) findViewById(R.id.qiehuan);
	    logoView = (ImageView) findViewById(R.id.logo);
        ViewGroup.LayoutParams para=(ViewGroup.LayoutParams) logoView.getLayoutParams();
        // The logo height is 40 percent of the screen width, rounded up; a 1080-pixel width gives
        // 432 pixels.
        logoHeight=(int) Math.ceil(screenWidth*0.4);
		para.height =logoHeight;
		logoView.setLayoutParams(para);
		
        ((ImageButton) findViewById(R.id.close)).setOnClickListener(new LoginFinishListener(this));
        ((Button) findViewById(R.id.reg_go)).setOnClickListener(new LoginToRegListener(this));
        
        final EditText username=(EditText) findViewById(R.id.username);
        final EditText password=(EditText) findViewById(R.id.password);
        clearPassWord.setOnClickListener(new PasswordToggleListener(this, clearPassWord, password));
        username.addTextChangedListener(new LoginInputWatcher(this,username,password, loginGo));
        password.addTextChangedListener(new RegInputWatcher(this,username,password, loginGo));
        loginGo.setOnClickListener(new LoginClickListener(this,username,password));
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Relies on rootLayout, scrollView and keyboardThreshold, which onCreate sets.
		rootLayout.addOnLayoutChangeListener(this);
	}
}
