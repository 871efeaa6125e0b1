/*
 * Shows one item's detail page. onCreate reads the item id from the "id" intent extra and sizes a
 * square header image and a WebView. It then sends one GET to index.php with g=api, m=item and the
 * id, using a persistent cookie store. ItemDetailHandler receives that response along with every
 * view it fills and this activity. While the page scrolls, onScrollChanged fades the top bar from
 * transparent to opaque white. FavorClickListener gets the "userid" saved in the "user"
 * preferences.
 */
package com.lorrenex.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.lorrenex.plug.HttpClientFactory;
import com.lorrenex.plug.MyScrollView;
import com.lorrenex.plug.ScrollViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.taoyoux010.R;

import java.io.File;

@SuppressLint("NewApi")
public class ItemViewActivity extends Activity implements ScrollViewListener{
	
	String itemId;
	RelativeLayout topBar ;
	ImageButton backButton ;
	/**
	 * The back button's starting background alpha; the fade scales the button from this value down
	 * to 0.
	 */
	int backButtonAlpha ;
	TextView titleView ;
	View divider ;
	
	String cachedUrl = null ;
	
	/*屏幕参数控制*/
	int screenWidth ;
	int screenHeight ;
	WindowManager windowManager;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout ;
	CircleProgressView progressView ;
	
	ImageLoader imageLoader ;
	DisplayImageOptions displayOptions;
	
	/* 初始化图片加载配置 */
	private void initImageLoader() {
		
		
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache") ;
		
		
		// Same settings as the list fragments; because ImageLoader ignores init once it is
		// configured, the first screen to initialise it decides them.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				
		.memoryCacheExtraOptions(480, 800)

		.threadPoolSize(3)
		
		.threadPriority(3)
		
		.denyCacheImageMultipleSizesInMemory()
		
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))

		.memoryCacheSize(2 * 1024 * 1024)
		
		.diskCacheSize(50 * 1024 * 1024)  // 50 M
		
		.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())

		.tasksProcessingOrder(QueueProcessingType.LIFO)
		
		.diskCacheFileCount(100)
		
		.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
		
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())

		.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)

		.writeDebugLogs()
		
		.build();

		ImageLoader.getInstance().init(config);
		
		imageLoader = ImageLoader.getInstance(); 
		
		displayOptions = new DisplayImageOptions.Builder()
		
		.showImageOnLoading(R.drawable.image_indicator)
		
		.showImageForEmptyUri(R.drawable.image_fail)
		
		.showImageOnFail(R.drawable.image_fail)
		
		
		.cacheInMemory(true)

		.cacheOnDisk(true)

		.considerExifParams(true)

		.bitmapConfig(Bitmap.Config.RGB_565)

		.build()
		;
		
	}
	
	/* 请求配置 */
	protected void configureCookies(AsyncHttpClient client) {
		// PersistentCookieStore keeps its cookies in SharedPreferences, so the item request
		// carries cookies saved in earlier sessions.
		client.setCookieStore(new PersistentCookieStore(this));
	}
	
	/* 内容HTML转换 */
	String wrapHtml(String content){
		
		// Sets the viewport to the device width with zoom off and caps every img at 100% width
		// with auto height, so wide images shrink to fit. The content is inserted as-is between
		// head and foot.
		String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
		String foot = "</body></html>";
		
		return head+content+foot;
		
	}
	
	/* 绑定事件 */
	void bindButtonClick(Button button, final String r){
		
		button.setOnClickListener(new ItemDetailClickListener(this, r));
		
	}
	
	/* 绑定事件 */
	void bindLayoutClick(final LinearLayout button, final String r){
		
		button.setOnClickListener(new PageClickListener(this, r));
		
	}
	
	/* 根据滚动距离渐变顶部栏 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		
		
		// Fades across the first half of the screen width: with screenWidth 1080 the range is 0 to
		// 540 px. A negative y matches neither branch and changes nothing.
		if(y <= screenWidth * 0.5 && y >= 0){
			
			
			// The int y is divided by a double, so the fraction is not truncated: y = 270 gives
			// 0.5.
			float alv = (float) (y /  (screenWidth * 0.5)) ;
			
			
			// At 0.5, a1 is 127.5, cast to 127 for the bar's alpha; a2 is half of backButtonAlpha,
			// so a button starting at 255 drops to 127.
			float a1 = alv* 255;
			
			float a2 = alv* backButtonAlpha;
			
			
			
			
			
			backButton.getBackground().setAlpha((int)(backButtonAlpha - a2));
			
			topBar.setBackgroundColor(Color.argb((int)a1, 255, 255, 255));
			
			// Inside the fade range the icon stays white and the title stays hidden; both switch
			// only past the threshold.
			backButton.setImageDrawable(getResources().getDrawable(R.drawable.topicon_back_white));
			
			titleView.setVisibility(View.GONE);
			
			divider.setBackgroundColor(Color.argb((int)a1, 204, 204, 204));
			
		}else if(y >= 0){
			
			
			titleView.setVisibility(View.VISIBLE);
			
			backButton.setImageDrawable(getResources().getDrawable(R.drawable.topicon_back_black));
			
			topBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
			
			// backButtonAlpha minus itself is 0, so the button background is fully clear once the
			// bar is opaque.
			backButton.getBackground().setAlpha(backButtonAlpha - backButtonAlpha);
			
			divider.setBackgroundColor(Color.argb(255, 204, 204, 204));
			
			
		}
		
		
		
	}
	
	/* 加载视图 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_item_view);
		
		/* 初始化图片加载插件 */
		initImageLoader();
		
		final FadeInImageListener fadeInListener = new FadeInImageListener();
		
		
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);   
        
        screenWidth = windowManager.getDefaultDisplay().getWidth();     
        screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		topBar = (RelativeLayout) findViewById(R.id.tops);
        backButton = (ImageButton) findViewById(R.id.back);
      
        backButton.setOnClickListener(new FinishClickListener(this));
		
		SharedPreferences settings = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		
		// Defaults to an empty string when no userid is saved; only the favourite listener
		// receives it.
		final String userId = settings.getString("userid", "");
		
		titleView =  (TextView) findViewById(R.id.title);
		
		
		// Read before the scroll listener is attached at 704, since setAlpha at 612 changes this
		// same drawable and would skew a later read.
		backButtonAlpha = backButton.getBackground().getAlpha();
		divider = findViewById(R.id.lines);
		
		TextView item_money = (TextView) findViewById(R.id.item_money);
		
		final TextView coupon_price = (TextView) findViewById(R.id.coupon_price);
		
		final TextView price = (TextView) findViewById(R.id.price);
		
		final TextView item_title = (TextView) findViewById(R.id.item_title);
		
		final TextView quan_price = (TextView) findViewById(R.id.quan_price);
		 /*抵用券展示*/
		final LinearLayout quan_show = (LinearLayout) findViewById(R.id.quan_show);
		final TextView quan_show_price = (TextView) findViewById(R.id.quan_show_price);
		
		
		final Button goBtn = (Button) findViewById(R.id.go);
		
		final TextView quan_condition = (TextView) findViewById(R.id.quan_condition);
		
		item_money.setText(String.valueOf('¥'));
		
		loadingLayout = (RelativeLayout) findViewById(R.id.loadings);
		
		progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);
		
		/* 滚动监听 */
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scroll);
		scrollView.setScrollViewListener(this);
		
		
		ImageView img = (ImageView) findViewById(R.id.img);
		ViewGroup.LayoutParams params = img.getLayoutParams();
		
		// Square image: width and height both equal the screen width, so 1080 x 1080 on a 1080 px
		// screen.
		params.width = this.screenWidth;
		params.height = this.screenWidth;
		img.setLayoutParams(params);
		
		
		final WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		
		// TEXT_AUTOSIZING exists only from KitKat (API 19); older devices use NORMAL.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			
		}else{
			
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		
		Intent it = getIntent();
		// Sent unchanged as the id request parameter below.
		itemId = it.getStringExtra("id");
		
		
		final LinearLayout unfavor = (LinearLayout) findViewById(R.id.unfavor);
		final LinearLayout favor = (LinearLayout) findViewById(R.id.favor);
		final LinearLayout favor_loading = (LinearLayout) findViewById(R.id.favor_loading);
		LinearLayout favor_btn = (LinearLayout) findViewById(R.id.favor_btn);
		
			
		HttpClientFactory clientFactory = new HttpClientFactory(this);
		
		AsyncHttpClient client = clientFactory.createClient();
		
		configureCookies(client);
		
		RequestParams requestParams = new RequestParams();
		
		requestParams.put("g", "api");
		requestParams.put("m", "item");
		
		requestParams.put("id", itemId);
		
		// The handler receives the image, price and coupon views, the go button, the three
		// favourite layouts and the WebView, plus this activity.
		client.get(getResources().getString(R.string.web) + "index.php",  requestParams, new ItemDetailHandler(this, img, fadeInListener, item_title, coupon_price, price, quan_price, goBtn, unfavor, favor, favor_loading, quan_condition, quan_show, quan_show_price, webview));
		
		/* 收藏操作*/
		
		favor_btn.setOnClickListener(new FavorClickListener(this, userId, unfavor, favor, favor_loading, settings));
		
		
	} 
}
