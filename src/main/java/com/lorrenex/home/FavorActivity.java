/*
 * Shows favorite items fetched from the server in a two-column pull-to-refresh grid, with an edit
 * button and an animated delete button. Every request is a GET to the web base string plus
 * index.php with g=api, m=favor and a=item, from a client built by HttpClientFactory and given a
 * PersistentCookieStore before sending, so stored cookies go with it. loadFavors, refreshFavors
 * and loadMoreFavors differ in the handler that takes the reply, and loadMoreFavors adds a page
 * number behind the loadState gate. selectedIds and deleteBarShown hold the selection state that
 * updateDeleteButton turns into showing or hiding the delete button.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.lorrenex.plug.HttpClientFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.taoyoux010.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavorActivity extends Activity {

	WindowManager windowManager;
	int screenWidth, screenHeight;
	
	GridViewWithHeaderAndFooter gridView;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	TextView moreDataText;
	LinearLayout moreLoadsLayout;
	
	
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	PullToRefreshHeadGridView pullToRefreshGrid;
	

	
	/**
	 * Copies ten fields per item as strings, the same as CateItemListActivity.parseItems without
	 * zk and volume; getString turns numbers into text, and a missing key throws, ending the loop
	 * with the items parsed so far.
	 */
	ArrayList<Map<String, String>> parseFavorItems(JSONArray arr) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			for(int i = 0, len = arr.length(); i < len; ++ i) {
				JSONObject t = arr.getJSONObject(i);
				Map<String, String> m = new HashMap<String, String>();
				m.put("coupon_price", t.getString("coupon_price").toString());
				m.put("id", t.getString("id").toString());
				m.put("num_iid", t.getString("num_iid").toString());
				m.put("pic_url", t.getString("pic_url").toString());
				m.put("price", t.getString("price").toString());
				m.put("shop_type", t.getString("shop_type").toString());
				m.put("times", t.getString("times").toString());
				m.put("title", t.getString("title").toString());
				m.put("isq", t.getString("isq").toString());
				m.put("quan", t.getString("quan").toString());
				list.add(m);
			}
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Initial fetch from onCreate, answered by FavorListResponseHandler; the cookie store is
	 * attached before get so the request carries saved cookies.
	 */
	private void loadFavors() {
		AsyncHttpClient ahc= new HttpClientFactory(this).createClient();
		attachCookieStore(ahc);
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "favor");
		p.put("a", "item");
		ahc.get(getResources().getString(R.string.web) + "index.php", p, new FavorListResponseHandler(this));
	}
	
	/**
	 * Same request as loadFavors, answered by FavorRefreshResponseHandler; it changes no view
	 * visibility.
	 */
	final void refreshFavors() {
		AsyncHttpClient ahc= new HttpClientFactory(this).createClient();
		attachCookieStore(ahc);
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "favor");
		p.put("a", "item");
		ahc.get(getResources().getString(R.string.web) + "index.php", p, new FavorRefreshResponseHandler(this));
	}

	FavorAdapter favorAdapter;
	
	/**
	 * loadState 1 lets loadMoreFavors send a request and 2 blocks it until it is set back to 1;
	 * pageNo starts at 1 for the first page.
	 */
	int loadState = 1;
	int pageNo = 1;
	
	/**
	 * Sets loadState to 2 at once, so a burst of calls sends one request. pageNo rises first, so
	 * the first call asks for p=2, then p=3 once loadState is 1 again. The footer hides its
	 * moredata text and shows the moreloads indicator meanwhile.
	 */
	final void loadMoreFavors() {
		if(loadState == 1) {
			loadState = 2;
			moreDataText.setVisibility(View.GONE);
			moreLoadsLayout.setVisibility(View.VISIBLE);
			++ pageNo;
			AsyncHttpClient ahc= new HttpClientFactory(this).createClient();
			attachCookieStore(ahc);
			RequestParams p = new RequestParams();
			p.put("g", "api");
			p.put("m", "favor");
			p.put("a", "item");
			p.put("p", String.valueOf(pageNo));
			ahc.get(getResources().getString(R.string.web) + "index.php", p, new FavorLoadMoreResponseHandler(this));
		}
	}
	/**
	 * Same singleton setup as CateItemListActivity.initImageLoader: 2,097,152-byte memory cache,
	 * 52,428,800-byte disk cache in imageloader/Cache, 3 threads, LIFO order, 5000 ms and 30000 ms
	 * timeouts, and RGB_565 display options with the indicator and fail drawables.
	 */
	private void initImageLoader() {
  		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
  		
  		ImageLoaderConfiguration c = new ImageLoaderConfiguration.Builder(this)
  			.memoryCacheExtraOptions(480, 800)
  			.threadPoolSize(3)
  			.threadPriority(3)
  			.denyCacheImageMultipleSizesInMemory()
  			.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2*1024*1024))
  			.memoryCacheSize(2*1024*1024)
  			.diskCacheSize(50 * 1024 * 1024)
  			.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
  			.tasksProcessingOrder(QueueProcessingType.LIFO)
  			.diskCacheFileCount(100)
  			.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
  			.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
  			.imageDownloader(new BaseImageDownloader(this, 5000, 30*1000))
  			.writeDebugLogs()
  			.build();
  		ImageLoader.getInstance().init(c);
  		imageLoader = ImageLoader.getInstance();
  		displayOptions = new DisplayImageOptions.Builder()
  			.showImageOnLoading(R.drawable.image_indicator)
	  		.showImageForEmptyUri(R.drawable.image_fail)
	  		.showImageOnFail(R.drawable.image_fail)
	  		.cacheInMemory(true)
	  		.cacheOnDisk(true)
	  		.considerExifParams(true)
	  		.bitmapConfig(Bitmap.Config.RGB_565)
	  		.build();
  	}
	

	Button deleteButton;
	Animation showAnim;
	Animation hideAnim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws if a window feature is requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_favor);
		initImageLoader();
		new FavorFadeInListener();
		windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		ImageButton backButton = (ImageButton)this.findViewById(R.id.back );
		deleteButton = (Button)this.findViewById(R.id.delete );
		
		backButton.setOnClickListener(new FavorBackClickListener(this));
		
		// showAnim and hideAnim must be loaded before any call to updateDeleteButton, which plays
		// them.
		showAnim = AnimationUtils.loadAnimation(this, R.anim.del_alpha_btn);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.del_alpha_btn1);
		
		
	
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loadings);
		progressView = (CircleProgressView) this.findViewById(R.id.circleProgressbar);
		pullToRefreshGrid = (PullToRefreshHeadGridView)this.findViewById(R.id.temaiggv);
		// The grid starts hidden, and nothing in onCreate makes it visible again.
		pullToRefreshGrid.setVisibility(View.GONE);
		
	
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		favorAdapter = new FavorAdapter(this, this);
		
		// The footer holds the moredata text and moreloads indicator that loadMoreFavors toggles;
		// header and footer are both added before loadFavors sends the first request.
		View moreView = View.inflate(this, R.layout.lay1, null);
		moreDataText = (TextView) moreView.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) moreView.findViewById(R.id.moreloads);
		
		View topView = View.inflate(this, R.layout.top_null, null);
		gridView.addHeaderView(topView);
		gridView.addFooterView(moreView);
		loadFavors();
		
		pullToRefreshGrid.setOnRefreshListener(new FavorRefreshListener(this));
		pullToRefreshGrid.setOnLastItemVisibleListener(new FavorLoadMoreListener(this));
		pullToRefreshGrid.setOnItemClickListener(new FavorItemClickListener(this));
		
		Button editButton = (Button)this.findViewById(R.id.favor_edit );
		editButton.setOnClickListener(new FavorEditClickListener(this, editButton));
		deleteButton.setOnClickListener(new FavorDeleteClickListener(this, editButton));

	}

	Boolean editMode = false;
	
	/**
	 * Only the size of selectedIds drives updateDeleteButton; deleteBarShown records whether the
	 * delete button was last shown (1) or hidden (0).
	 */
	Set<Integer> selectedIds = new HashSet<Integer>();
	int deleteBarShown = 0;
	/**
	 * An empty set hides the button on every call, replaying hideAnim and setting GONE even when
	 * it is already hidden. A non-empty set shows and animates it only on the hidden-to-shown
	 * change: a selection going from 0 to 1 shows it, 1 to 2 does nothing, 2 to 0 hides it.
	 * clearAnimation stops any running animation so the new one starts from its beginning.
	 */
	final void updateDeleteButton() {
		
		if(selectedIds.size() == 0) {
			deleteBarShown = 0;
			deleteButton.clearAnimation();
			deleteButton.startAnimation(hideAnim);
			deleteButton.setVisibility(View.GONE);
		}else if(deleteBarShown == 0) {
			deleteBarShown = 1;
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.clearAnimation();
			deleteButton.startAnimation(showAnim);

		}
	}
	
	
	/**
	 * Gives the client a new loopj PersistentCookieStore, which keeps cookies in the app's
	 * SharedPreferences, so each freshly built client sends cookies saved by earlier requests.
	 */
	protected void attachCookieStore(AsyncHttpClient obj) {
		obj.setCookieStore(new PersistentCookieStore(this));
	}
}
