/*
 * Builds the home screen as a fragment with a two-column pull-to-refresh grid of items, topped by
 * a banner header that holds an ad gallery, a category grid and a layout container. onCreate
 * configures the shared ImageLoader and keeps the application context. onCreateView inflates the
 * views and takes the feed from the "home_data" DataCache entry when that entry exists and parses.
 * Otherwise it sends a GET to index.php with g=api, and HomeLoadResponseHandler binds the result.
 * Listener, handler and thread classes all receive this fragment and call back through its
 * package-private members.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.util.DataCache;
import com.lorrenex.util.HomeLayoutBuilder;
import com.lorrenex.plug.CircleProgressView;
import com.lorrenex.plug.MyPagerGalleryView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.taoyoux010.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Fragment{
	
	/**
	 * Passed as the last argument of setupGallery when the cached banner is bound.
	 */
	String[] pageNumbers = {"1", "2", "3", "4"} ;
	
	RelativeLayout homeContainer;
	
	GridViewWithHeaderAndFooter gridView;
	
	HomeItemAdapter itemAdapter;
	
	CategoryAdapter categoryAdapter;
	
	ImageLoader imageLoader ;
	
	DisplayImageOptions displayOptions;
	
	PullToRefreshHeadGridView refreshGrid;
	
	Context context;
	
	View rootView;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout ;
	
	CircleProgressView progressView ;
	View bannerView;
	
	int page = 1;
	
	/*屏幕参数控制*/
	int screenWidth ;
	int screenHeight ;
	WindowManager windowManager;
	
	/**
	 * updateHandler holds a HomeDataMessageHandler and dataHandler an UpdateInfoHandler.
	 * onCreateView creates both just before loadHomeData starts its thread.
	 */
	Handler updateHandler;
	DataCache dataCache;
	Handler dataHandler;
	
	int pageIndex = 1;
	
	/**
	 * Starts an UpdateCheckThread on this fragment and returns at once; onCreateView calls it only
	 * after both handlers are assigned.
	 */
	private void loadHomeData(){
		
		 new UpdateCheckThread(this).start();
	
	}
	
	/**
	 * Starts a HomeDataLoadThread on this fragment; the cached path calls it only after the cached
	 * feed is bound and shown.
	 */
	private void startRefresh(){
		
		 new HomeDataLoadThread(this).start();
		 
	}
	
	/* banner广告绑定点击 */
	void bindBannerClicks(MyPagerGalleryView gallery, ArrayList<Map<String, String>> datas) {
		
		gallery.setMyOnItemClickListener(new WebLinkClickListener(this, datas));
	}
	
	/* 获取版本号 */
	@SuppressWarnings("deprecation")
	private int getVersionCode(){
		// Stays 0 when the package lookup fails, so showUpdateDialog then treats any server
		// version of 1 or more as newer.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		
		
		
		return versionCode;
	}
	
	/* 显示更新对话框 */
	void showUpdateDialog(String content){
		
		try {
			JSONObject json = new JSONObject(content);
			
			JSONObject data = json.getJSONObject("data");
			
			// Expects content shaped as {data:{url, version, version_name, content}}; a missing
			// url or version throws before anything is shown, and the exception is only printed.
			String url = data.getString("url").toString();
			
			// Shows the dialog only when the installed code is lower: installed 5 with server 6
			// shows it, 6 with 6 does nothing.
			if(getVersionCode() < data.getInt("version")){
				
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				
				LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.update_alert, null);
				
				AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				
				// Not cancelable, so the back key and outside taps leave it open; only the two
				// buttons' listeners act on it.
				alertDialog.setCancelable(false);  
		
				alertDialog.show();
				
				// The content view is set after show() because AlertDialog installs its own
				// content when first shown, which would replace a view set earlier.
				alertDialog.getWindow().setContentView(layout);
				
				TextView alertText = (TextView) layout.findViewById(R.id.alert_text);
				
				TextView name = (TextView) layout.findViewById(R.id.versionname);
				
				
				ViewGroup.LayoutParams params = name.getLayoutParams();
				
				// 80 percent of the screen width, rounded up: 1080 px gives ceil(864.0) = 864.
				params.width = (int) Math.ceil(screenWidth * 0.8);
				
				
				name.setLayoutParams(params);
				
				
				name.setText("检测到新版本" + data.getString("version_name").toString());
				
				// Turns each literal backslash-n pair in the server text into a real line break.
				alertText.setText(data.getString("content").toString().replace("\\n", "\n").toString());
				
				Button closeBtn = (Button) layout.findViewById(R.id.d_close);
				
				Button okBtn = (Button) layout.findViewById(R.id.d_ok);
				
				closeBtn.setOnClickListener(new DismissDialogClickListener(this, alertDialog));
				
				okBtn.setOnClickListener(new BackgroundDownloadClickListener(this, alertDialog, url));
				
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		// onCreateView later uses this application context for both adapters, so it must be set
		// here first.
		context = getActivity().getApplicationContext();
		
		/* 初始化图片加载配置 */
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache") ;
		
		
		// Memory cache of 2 MB, disk cache of 50 MB and 100 files, three loader threads, newest
		// requests first (LIFO), and timeouts of 5 s to connect and 30 s to read. ImageLoader
		// keeps the first configuration it is given and ignores later init calls, so these
		// settings apply only if no other screen initialised it first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				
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

		.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)

		.writeDebugLogs()
		
		.build();

		ImageLoader.getInstance().init(config);
		
		imageLoader = ImageLoader.getInstance(); 
		
		// Shows image_indicator while loading and image_fail for an empty URI or a failed load;
		// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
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
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		
		 rootView = inflater.inflate(R.layout.activity_home, container, false);
		
		
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);   
        
         // Read through the deprecated Display getters, hence the SuppressWarnings;
         // showUpdateDialog uses screenWidth to size its title.
         screenWidth = windowManager.getDefaultDisplay().getWidth();     
         screenHeight = windowManager.getDefaultDisplay().getHeight();  
         
         
         updateHandler = new HomeDataMessageHandler(this);
         dataHandler = new UpdateInfoHandler(this);
         
         loadHomeData();
         
		refreshGrid = (PullToRefreshHeadGridView) rootView.findViewById(R.id.temaiggv);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
		 progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
		// The grid stays hidden behind the loading view until a feed has been bound.
		refreshGrid.setVisibility(View.GONE);
		gridView = refreshGrid.getRefreshableView();
		
		gridView.setNumColumns(2);
		itemAdapter = new HomeItemAdapter(this, context);
		
		ImageButton sort = (ImageButton) rootView.findViewById(R.id.sort);
		ImageButton carts = (ImageButton) rootView.findViewById(R.id.carts);
		
		/* 初始化首页banner以及分类和广告 */
		bannerView = getLayoutInflater((Bundle) null).inflate(R.layout.home_banner, null, false);
	
		MyPagerGalleryView gallery = (MyPagerGalleryView) bannerView.findViewById(R.id.adgallery);
		
		LinearLayout gallray = (LinearLayout) bannerView.findViewById(R.id.ovl_oo);
		TextView gtext = (TextView) bannerView.findViewById(R.id.adgallerytxt);
		
		homeContainer = (RelativeLayout) bannerView.findViewById(R.id.homes);
		
		// The banner becomes the grid's header and scrolls with the items; on the cached path the
		// header and the footer are both in place before the adapter is set at 377.
		gridView.addHeaderView(bannerView);
		
		View footers = getLayoutInflater((Bundle) null).inflate(R.layout.lay1, null, false);
		
		TextView more_data = (TextView) footers.findViewById(R.id.moredata);
		
		LinearLayout loads = (LinearLayout) footers.findViewById(R.id.moreloads);
		
		GridView cates = (GridView) bannerView.findViewById(R.id.index_head_category_girdView) ;
		
		categoryAdapter = new CategoryAdapter(this, context);
		
		/******** 初始化数据 ********/
		
		// 没有缓存时从网络加载首页数据
        
		dataCache = DataCache.getInstance(context);
		
		// A null result means nothing is cached, so the feed is fetched; any other value is parsed
		// below.
		String content = dataCache.getCache("home_data");
		
		if(content == null){
			
			AsyncHttpClient client = new AsyncHttpClient();
				
			client.setTimeout(30 * 1000); // 设置请求超时时间
			
			RequestParams params = new RequestParams();
			
			params.put("g", "api");
			
			
			
			// The response handler gets the gallery, its dot and text views, the category grid and
			// the footer, so it can bind them when the data arrives.
			client.get(getResources().getString(R.string.web) + "index.php", params, new HomeLoadResponseHandler(this, gallery, gallray, gtext, cates, footers));
			
		}else{
			
			
			try {
				JSONObject json = new JSONObject(content);
				
				JSONObject con = json.getJSONObject("data");
				// Both ad and items must be present under data; if either is missing, the outer
				// catch fetches from the network instead.
				JSONArray ads = con.getJSONArray("ad");
				
				JSONArray items = con.getJSONArray("items");
				
				try {
					// layout is optional. When it is absent, getJSONArray throws before
					// removeAllViews, so homeContainer keeps its inflated children and the rest of
					// the feed still binds.
					JSONArray rows = con.getJSONArray("layout");
					
					homeContainer.removeAllViews();
					
					
					CachedFadeInImageListener cache = new CachedFadeInImageListener();
					
					HomeLayoutBuilder layoutBuilder = new HomeLayoutBuilder(getActivity(), imageLoader, displayOptions, cache ,windowManager);
					
					View maker = layoutBuilder.build(rows);
					
					homeContainer.addView(maker);
					
				}catch (JSONException e) {
					e.printStackTrace();
				}
				
				JsonParser jsonParser = new JsonParser(this);
				gallery.setupGallery(context, jsonParser.parseAds(ads), null, 3000, gallray, R.drawable.dot_focused, R.drawable.dot_normal, gtext, pageNumbers);
				bindBannerClicks(gallery, jsonParser.parseAds(ads));
				
				
				// Read after the gallery is already set up, so a missing cate key leaves the
				// banner bound while the catch starts a fresh fetch into the same views.
				JSONArray cs = con.getJSONArray("cate");
				ArrayList<Map<String, String>> cans = jsonParser.parseCategories(cs);
				
				categoryAdapter.setData(cans);
				
				cates.setAdapter(categoryAdapter);
				
				// On the fetch path the footer goes to HomeLoadResponseHandler instead of being
				// added here.
				gridView.addFooterView(footers);
				
				itemAdapter.setData(jsonParser.parseItems(items));
				
				refreshGrid.setAdapter(itemAdapter);
				
				// If the outer parse fails, these lines are never reached: the loading view stays
				// up until the fetch below binds the feed.
				loadingLayout.setVisibility(View.GONE);
				
				refreshGrid.setVisibility(View.VISIBLE);
				
				progressView.stopAnimation();
				
				// Reached only after the cached feed is visible and the progress animation has
				// stopped.
				startRefresh();
				
			}catch (JSONException e) {
				e.printStackTrace();
				// A cached copy that can't be read is fetched again, as when nothing is cached.
				AsyncHttpClient client = new AsyncHttpClient();
				client.setTimeout(30 * 1000);
				// Same request as the no-cache branch: g=api with a 30 s timeout.
				client.get(getResources().getString(R.string.web) + "index.php", new RequestParams("g", "api"), new HomeLoadResponseHandler(this, gallery, gallray, gtext, cates, footers));
			}
			
		}
		
		
		/*******************开始绑定相应的事件响应******************/
		refreshGrid.setOnRefreshListener(new PullRefreshListener(this));
		
		// Gets the footer's text and layout views, which this fragment never changes itself.
		refreshGrid.setOnLastItemVisibleListener(new LoadMoreListener(this, more_data, loads));
		
		cates.setOnItemClickListener(new HomeCateGridClickListener(this));
		
		sort.setOnClickListener(new HomeCateClickListener(this));
		
		carts.setOnClickListener(new CartClickListener(this));
		
		refreshGrid.setOnItemClickListener(new ProductClickListener(this));
		
		return rootView;
	}
	
	/** The host activity, for intents, toasts, services and the trade pages. */
	FragmentActivity getContext(){
		// getActivity() returns null once the fragment is detached, so late callers get null.
		return getActivity();
	}
	
	/** The application context cached in onCreate; safe to use from the worker threads. */
	Context getAppContext(){
		return context;
	}
	
	void startPage(Intent intent){
		// Fragment.startActivity throws IllegalStateException when the fragment is not attached to
		// an activity.
		startActivity(intent);
	}
	
	
	
}
