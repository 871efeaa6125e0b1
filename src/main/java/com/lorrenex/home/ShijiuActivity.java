/*
 * Fragment that lists products from the web API in a two-column pull-to-refresh grid. onCreate
 * sets up the shared ImageLoader and display options. onCreateView builds the grid with a header
 * view and a hidden footer, then requests the list with g=api and m=shijiu, whose reply goes to
 * ShijiuListHandler along with the footer. Refresh, reaching the last item, item clicks and the
 * sort and cart buttons are handled by listener classes that are given this fragment.
 * parseProducts turns a JSON array of products into one map per item.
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
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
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

public class ShijiuActivity extends Fragment {
	PullToRefreshHeadGridView pullToRefreshGrid;
	GridViewWithHeaderAndFooter gridView;
	ProductAdapter adapter;
	View rootView;
	WindowManager windowManager;
	/**
	 * Paging counter, starting at 1; subPage below starts at 1 as well.
	 */
	int page = 1;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	private Context context;
	int screenWidth;
	int screenHeight;
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	/**
	 * Copies ten fields of each element into a map under the same key names. getString returns a
	 * non-string value in its string form, so a numeric price 19.9 is stored as "19.9". A missing
	 * key throws and the catch ends the loop, so only the items parsed before it are returned, and
	 * an empty array gives an empty list.
	 */
	ArrayList<Map<String, String>> parseProducts(JSONArray json) {
		ArrayList<Map<String, String>> mapArrayList = new ArrayList<Map<String, String>>();
		try {
			int length = json.length();
			for (int i = 0; i < length; i++) {
				JSONObject c = json.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();

				map.put("coupon_price", c.getString("coupon_price").toString());
				map.put("id", c.getString("id").toString());
				map.put("num_iid", c.getString("num_iid").toString());
				map.put("pic_url", c.getString("pic_url").toString());
				map.put("price", c.getString("price").toString());
				map.put("shop_type", c.getString("shop_type").toString());
				map.put("times", c.getString("times").toString());
				map.put("title", c.getString("title").toString());
				map.put("isq", c.getString("isq").toString());
				map.put("quan", c.getString("quan").toString());
				mapArrayList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapArrayList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.activity_shijiu, container, false);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
		LinearLayout toptop = (LinearLayout) rootView.findViewById(R.id.toptop);
		progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
		pullToRefreshGrid = (PullToRefreshHeadGridView) rootView.findViewById(R.id.temaiggv);
		pullToRefreshGrid.setVisibility(View.GONE);
		// The header and footer go on the wrapped grid returned here, not on the pull-to-refresh
		// wrapper.
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		// context is set only in onCreate(Bundle), so the adapter receives null unless that has run
		// first.
		adapter = new ProductAdapter(ShijiuActivity.this, context);
		ImageButton sort = (ImageButton) rootView.findViewById(R.id.sort);
		View footerView = getLayoutInflater(null).inflate(R.layout.lay1, null, false);
		TextView moreDataText = (TextView) footerView.findViewById(R.id.moredata);
		LinearLayout moreLoadsLayout = (LinearLayout) footerView.findViewById(R.id.moreloads);
		View nullView = getLayoutInflater(null).inflate(R.layout.top_null, null, false);
		gridView.addHeaderView(nullView);
		gridView.addFooterView(footerView);
		// The footer holds the moredata text and the moreloads layout; it starts hidden and is
		// handed to ShijiuListHandler with the list request.
		footerView.setVisibility(View.GONE);
		sort.setOnClickListener(new ShijiuCateClickListener(this));
		ImageButton carts = (ImageButton) rootView.findViewById(R.id.carts);
		carts.setOnClickListener(new ShijiuCartClickListener(this));
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "shijiu");
		// Sends GET {web}index.php?g=api&m=shijiu with no page parameter. The base URL comes from
		// the web string resource and is joined by plain concatenation, so it must end with a
		// slash.
		client.get(getResources().getString(R.string.web) + "index.php", params, new ShijiuListHandler(this, footerView));
		pullToRefreshGrid.setOnRefreshListener(new ShijiuRefreshListener(this));
		// The load-more listener gets the footer's moredata text and moreloads layout, the same
		// views inflated above.
		pullToRefreshGrid.setOnLastItemVisibleListener(new ShijiuLoadMoreListener(this, moreDataText, moreLoadsLayout));
		pullToRefreshGrid.setOnItemClickListener(new ShijiuItemClickListener(this));
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity().getApplicationContext();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_indicator).showImageForEmptyUri(R.drawable.image_fail).showImageOnFail(R.drawable.image_fail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	int subPage = 1;

	/* 宿主帮助方法 */
	Activity getHostContext() {
		// Returns null while the fragment is not attached to an activity.
		return getActivity();
	}

	void openIntent(Intent intent) {
		// Fragment.startActivity throws IllegalStateException if the fragment is not attached.
		startActivity(intent);
	}

	Context getResourceContext() {
		// The application context stored in onCreate; null until onCreate has run.
		return context;
	}
}
