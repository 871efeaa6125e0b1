/*
 * Registration screen: it configures the shared image loader, sizes the logo as the login screen
 * does, and watches the four input fields with RegFieldWatcher. On creation it posts to index.php
 * with g=api and m=captcha for a captcha image, using a client whose cookies go to a
 * PersistentCookieStore bound to this activity. CaptchaResponseHandler, CaptchaRefreshListener and
 * RegSubmitListener all receive the same captcha image view and fade-in animation. After onResume,
 * a root layout shrinking by more than a third of the display starts RegMessageTwoThread, and
 * growing by as much starts RegMessageOneThread.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.lorrenex.net.TimeoutImageDownloader;
import com.lorrenex.plug.HttpClientFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.taoyoux010.R;

import java.io.File;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class RegActivity extends Activity implements View.OnLayoutChangeListener{
	WindowManager windowManager;
	int screenHeight;
	int screenWidth;
	ImageView logoView;
	ScrollView scrollView;
	int logoHeight;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	EditText usernameField;
	EditText passwordField;
	EditText repasswordField;
	EditText vercodeField;
	Button regButton;
	ImageView loadingImage;
    private View rootLayout;
    private int displayHeight= 0;
    private int keyboardThreshold= 0;
    String passwordText;
    String repasswordText;
    String phoneNumber;
    String vercodeText;
	/**
	 * Initialises the process-wide ImageLoader singleton with a 2 MB frequency-limited memory
	 * cache and a disk cache in imageloader/Cache with MD5-named files and a 50 MB size setting.
	 * It also sets three worker threads and newest-first task order. This must run before
	 * imageLoader or displayOptions are used. The options show a placeholder while loading and a
	 * failure image for empty or failed URIs, cache in memory and on disk, and decode as RGB_565
	 * at two bytes per pixel.
	 */
	private void initImageLoader(){
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");// 获取到缓存的目录地址
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024) // 2 Mb
				.diskCacheSize(50*1024*1024) // 50 Mb
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new TimeoutImageDownloader(this, 5000, 30000))
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();// 获取到实例
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_indicator)
				.showImageForEmptyUri(R.drawable.image_fail)
				.showImageOnFail(R.drawable.image_fail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	

	/**
	 * Reads the cookies currently held in the persistent store for this activity.
	 */
	protected List<Cookie> getCookies3() {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = myCookieStore.getCookies();
		return cookies;
	}

	final Handler uiHandler = new RegHandler(RegActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reg);
		initImageLoader();
		RegPrefetcher preFetchTask = new RegPrefetcher();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
	    rootLayout = (View) findViewById(R.id.root_layout);
	    displayHeight = getWindowManager().getDefaultDisplay().getHeight();
	    keyboardThreshold = (int) (displayHeight / 3);
	    
	    scrollView=(ScrollView) findViewById(R.id.scroll_login);
		logoView=(ImageView) findViewById(R.id.logo);
		ViewGroup.LayoutParams para=(ViewGroup.LayoutParams) logoView.getLayoutParams();
		// The logo height is 40 percent of the screen width, rounded up; a 720-pixel width gives
		// 288 pixels.
		logoHeight=(int) Math.ceil(screenWidth*0.4);
		para.height =logoHeight;
		logoView.setLayoutParams(para);
		loadingImage=(ImageView) findViewById(R.id.sku_loading);
		usernameField=(EditText) findViewById(R.id.username);
		passwordField=(EditText) findViewById(R.id.password);
		repasswordField=(EditText) findViewById(R.id.repassword);
		vercodeField=(EditText) findViewById(R.id.vercode);
		usernameField.addTextChangedListener(new RegFieldWatcher(this));
		passwordField.addTextChangedListener(new RegFieldWatcher(this));
		repasswordField.addTextChangedListener(new RegFieldWatcher(this));
		vercodeField.addTextChangedListener(new RegFieldWatcher(this));
		ImageButton close=(ImageButton) findViewById(R.id.close);
		close.setOnClickListener(new RegCloseListener(this));
		final ImageView verimagess = (ImageView) findViewById(R.id.ver);
		// Fades from transparent to opaque over 400 ms and stays opaque afterwards. One instance
		// is shared by the three captcha-related handlers.
		AlphaAnimation alphaAnimation= new AlphaAnimation(0,1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
		HttpClientFactory httpFactory = new HttpClientFactory(RegActivity.this);
		AsyncHttpClient client = httpFactory.createClient();
		CookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// The current time in milliseconds goes in as the a parameter, so every captcha request
		// URL is different.
		client.post(getResources().getString(R.string.web)+"index.php?g=api&m=captcha&a="+System.currentTimeMillis(), new CaptchaResponseHandler(this, verimagess, alphaAnimation));
		verimagess.setOnClickListener(new CaptchaRefreshListener(this, verimagess, alphaAnimation));
	    regButton=(Button) findViewById(R.id.reg_go);
	    regButton.setOnClickListener(new RegSubmitListener(this, verimagess, alphaAnimation));
	}
	
    
    /**
     * Uses the same keyboard test as the login screen but does not reset the scroll. With a
     * 1280-pixel display the threshold is 426, so only a bottom change of 427 pixels or more
     * starts a thread.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A large change of the root layout's bottom means the soft keyboard opened or closed
		if((oldBottom != 0) && (bottom != 0) && ((oldBottom - bottom) > keyboardThreshold)){
            new RegMessageTwoThread(this).start();
        }else if((oldBottom != 0) && (bottom != 0) && ((bottom - oldBottom) > keyboardThreshold)){
        	new RegMessageOneThread(this).start();
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Depends on rootLayout and keyboardThreshold, which onCreate sets.
		rootLayout.addOnLayoutChangeListener(this);
	}
}
