/*
 * Lists items as a fragment with a two-column pull-to-refresh grid, a spacer header and a footer
 * that starts hidden. onCreate keeps the application context and configures ImageLoader.
 * onCreateView builds the views, then sends one GET to index.php with g=api and m=jiu, handled by
 * JiuListHandler. Refresh, load-more, item, category and cart listeners all receive this fragment
 * and reach the host through getHostActivity, getHostContext and startPage. parseItems turns a
 * JSON array of rows into maps holding ten string fields each.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiukuaiActivity extends Fragment  {
	
	PullToRefreshHeadGridView refreshGrid;
	
	GridViewWithHeaderAndFooter gridView;
	
	JiukuaiItemAdapter listAdapter ;
	
	/* 配置 */
	ImageLoader imageLoader ;
	DisplayImageOptions displayOptions;
	
	/*屏幕参数控制*/
	int screenWidth ;
	int screenHeight ;
	WindowManager windowManager;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout ;
	CircleProgressView progressView ;
	
	int page = 1;
	
	int pageIndex = 1;
	
	
	private Context context;
	
	View rootView;
	
	ArrayList<Map<String, String>> parseItems(JSONArray rows){
		
		ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
		
		try {
			// One try covers the whole loop, so a row that lacks any of the ten keys ends parsing
			// there and the rows before it are returned: if row 2 has no quan, only rows 0 and 1
			// come back.
			int len = rows.length();
			
			for(int i = 0 ; i < len ; i++){
				
				JSONObject row = rows.getJSONObject(i);
				
				Map<String, String> map = new HashMap<String, String>();
				
				// getString turns non-string values into text, so a numeric price of 9.9 is stored
				// as "9.9".
				map.put("coupon_price", row.getString("coupon_price").toString());
				
				map.put("id", row.getString("id").toString());
				
				map.put("num_iid", row.getString("num_iid").toString());
				
				map.put("pic_url", row.getString("pic_url").toString());
				
				map.put("price", row.getString("price").toString());
				
				map.put("shop_type", row.getString("shop_type").toString());
				map.put("times", row.getString("times").toString());
				map.put("title", row.getString("title").toString());
				map.put("isq", row.getString("isq").toString());
				map.put("quan", row.getString("quan").toString());
				
				items.add(map);
				
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		
		return items;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.activity_jiukuai, container, false);
		
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);   
        
        screenWidth = windowManager.getDefaultDisplay().getWidth();     
        screenHeight = windowManager.getDefaultDisplay().getHeight();  
        
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
        
        LinearLayout toptop = (LinearLayout) rootView.findViewById(R.id.toptop);
        
        progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
        
        refreshGrid = (PullToRefreshHeadGridView) rootView.findViewById(R.id.temaiggv);
		
	         // Kept hidden behind the loading view until the list data arrives.
	         refreshGrid.setVisibility(View.GONE);
		
			gridView = refreshGrid.getRefreshableView();
			
			gridView.setNumColumns(2);
			// context is assigned in onCreate, which the fragment lifecycle runs before
			// onCreateView.
			listAdapter = new JiukuaiItemAdapter(this, context);
		
        ImageButton sorts = (ImageButton) rootView.findViewById(R.id.sort);
        
        View footers = getLayoutInflater(null).inflate(R.layout.lay1, null, false);
		
		TextView more_data = (TextView) footers.findViewById(R.id.moredata);
		
		LinearLayout  loads = (LinearLayout) footers.findViewById(R.id.moreloads);
		
		View topnull = getLayoutInflater(null).inflate(R.layout.top_null, null, false);
		
		// The top_null spacer and the footer are attached here; this method never sets the grid's
		// adapter.
		gridView.addHeaderView(topnull);
		gridView.addFooterView(footers);
		
		// The footer starts hidden and is also passed to JiuListHandler.
		footers.setVisibility(View.GONE);
		
        sorts.setOnClickListener(new CateClickListener(this));
        ImageButton carts = (ImageButton) rootView.findViewById(R.id.carts);
		
		carts.setOnClickListener(new JiuCartClickListener(this));
		
		
		
		/* 加载数据 */
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		RequestParams params = new RequestParams();
		
		params.put("g", "api");
		params.put("m", "jiu");
		
		// A single request with g=api and m=jiu; no timeout is set, so the client default applies.
		client.get(getResources().getString(R.string.web) + "index.php", params, new JiuListHandler(this, footers));
		 
	        
		refreshGrid.setOnRefreshListener(new JiuRefreshListener(this));
		
		refreshGrid.setOnLastItemVisibleListener(new JiuLoadMoreListener(this, more_data, loads));
		
		refreshGrid.setOnItemClickListener(new ItemClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		context = getActivity().getApplicationContext();
		
		/* 初始化图片加载配置 */
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache") ;
		
		
		// Same configuration as the home fragment; only the first init call made in the app takes
		// effect.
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
	
	/* 宿主帮助方法 */
	Activity getHostActivity() {
		// Null when the fragment is not attached.
		return getActivity();
	}
	
	Context getHostContext() {
		return context;
	}
	
	/**
	 * Fragment.startActivity needs the fragment attached, or it throws IllegalStateException.
	 */
	void startPage(Intent intent) {
		startActivity(intent);
	}
	
}
