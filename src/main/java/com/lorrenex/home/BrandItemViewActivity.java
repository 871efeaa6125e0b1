/*
 * Builds one brand item's detail screen: onCreate sets up the shared image loader, looks up the
 * detail views and sends a single GET with g=api, m=brand, a=detail and the item's id. The views,
 * a fade listener and the web view go to BrandItemDetailHandler with that request, so nothing is
 * shown here until it answers. wrapHtml and setButtonClick are helpers that take a description
 * body and an item's num_iid.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taoyoux010.R;


/**
 * A brand item's detail: picture, prices, intro, promo tag, a buy button that opens the item
 * through the trade SDK, and the HTML description. The item comes in the "id" extra.
 */
public class BrandItemViewActivity extends Activity {
	
	/*屏幕参数控制*/
	int screenWidth;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	/* 顶部栏标题 */
	TextView titleText;
	
	/* 初始化图片加载配置 */
	private void initImageLoader() {
		// The loader is a process-wide singleton: only the first init of the process takes effect.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		imageLoader = ImageLoader.getInstance();
		
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_indicator)
			.showImageForEmptyUri(R.drawable.image_fail)
			.showImageOnFail(R.drawable.image_fail)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/* 内容HTML转换 */
	String wrapHtml(String content){
		
		// The viewport tag fits the page to the device width with zooming off, and the style caps
		// each image at the page width so wide pictures in the description do not force sideways
		// scrolling.
		String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
		String foot = "</body></html>";
		
		// For content "<p>x</p>" the result is the head, then "<p>x</p>", then the closing tags; a
		// null content becomes the literal text "null".
		return head+content+foot;
		
	}
	
	/* 绑定事件 */
	void setButtonClick(Button button, String numIid){
		// setOnClickListener replaces any earlier listener, so a second call rebinds the button to
		// the newer numIid.
		button.setOnClickListener(new BuyClickListener(this, numIid));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or Android refuses to change the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brand_item_view);
		initImageLoader();
		
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display; getWidth is deprecated, hence the suppressed
		// warning.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		((ImageButton) findViewById(R.id.back)).setOnClickListener(new CloseClickListener(this));
		titleText = (TextView) findViewById(R.id.title);
		
		loadingLayout = (RelativeLayout) findViewById(R.id.loadings);
		progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);
		
		ImageView img = (ImageView) findViewById(R.id.img);
		TextView itemTitle = (TextView) findViewById(R.id.item_title);
		TextView couponPrice = (TextView) findViewById(R.id.coupon_price);
		TextView price = (TextView) findViewById(R.id.price);
		TextView intro = (TextView) findViewById(R.id.intro);
		TextView promoTag = (TextView) findViewById(R.id.cu);
		Button goBtn = (Button) findViewById(R.id.go);
		
		WebView webview = (WebView) findViewById(R.id.webview);
		// UTF-8 is used only for content that does not declare its own encoding.
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "brand");
		params.put("a", "detail");
		params.put("id", getIntent().getStringExtra("id"));
		
		// Each request gets its own client; the handler receives every view and the fade listener
		// it needs for the reply.
		new AsyncHttpClient().get(getResources().getString(R.string.web) + "index.php", params,
				new BrandItemDetailHandler(this, img, new HomeImageFadeListener(), itemTitle, couponPrice, price, intro, promoTag, goBtn, webview));
	}
	
}
