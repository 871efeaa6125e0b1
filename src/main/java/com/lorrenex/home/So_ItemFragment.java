/*
 * Fragment that runs a keyword search against the web API and shows the results in a two-column
 * pull-to-refresh grid with paging. searchKeyword resets the paging state, clears shown results
 * and sends the first request, handled by SearchLoadHandler. loadMore asks for the next page with
 * p and pp, handled by SearchItemHandler, and loadSearchResults repeats the first-page query,
 * handled by SearchRefreshHandler. page, subPage and groupFlag are shared state: parseItems sets
 * groupFlag from the last parsed item, and loadMore reads it to decide whether subPage advances.
 * onCreateView must run before searchKeyword, since searchKeyword reads gridView.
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
import com.taoyoux010.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class So_ItemFragment extends Fragment {
	PullToRefreshHeadGridView pullToRefreshGrid;
	GridViewWithHeaderAndFooter gridView;
	SearchItemAdapter adapter;
	/**
	 * Result page counter: searchKeyword sets it to 1 and loadMore increments it before sending,
	 * so the first loadMore asks for p=2.
	 */
	int page = 1;
	View footerView;
	TextView moreDataText;
	LinearLayout moreLoadsLayout;
	/**
	 * Set by newInstance and searchKeyword; sent as k in every request.
	 */
	String keyword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same ImageLoader setup as the other fragments; ImageLoader ignores this init if it is
		// already initialised, so an earlier configuration stays in place.
		context = getActivity().getApplicationContext();
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs().build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_indicator).showImageForEmptyUri(R.drawable.image_fail).showImageOnFail(R.drawable.image_fail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * The keyword is stored only in this field, not in an arguments Bundle; SearchActivity passes
	 * "" here and sets the real keyword later through searchKeyword.
	 */
	public static So_ItemFragment newInstance(String keyword) {

		So_ItemFragment itemFragment = new So_ItemFragment();
		itemFragment.keyword = keyword;
		return itemFragment;
	}

	View rootView;
	WindowManager windowManager;
	int screenWidth;
	int screenHeight;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private Context context;
	RelativeLayout loadingLayout;
	CircleProgressView progressView;

	/**
	 * Sends the first-page query (no p or pp) for the current keyword without resetting page,
	 * subPage or groupFlag and without clearing the adapter.
	 */
	public void loadSearchResults() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "search");
		params.put("a", "index");
		params.put("k", keyword);
		client.get(getResources().getString(R.string.web) + "index.php", params, new SearchRefreshHandler(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.so_item_fragment, container, false);
		pullToRefreshGrid = (PullToRefreshHeadGridView) rootView.findViewById(R.id.ggv);
		// The grid starts GONE while the loading layout is left as inflated; searchKeyword puts
		// back the same state for each new search after the first.
		pullToRefreshGrid.setVisibility(View.GONE);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
		progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		footerView = getLayoutInflater((Bundle) null).inflate(R.layout.lay1, null, false);
		View nullView = getLayoutInflater((Bundle) null).inflate(R.layout.top_null, null, false);
		gridView.addHeaderView(nullView);
		// Kept in fields because loadMore hides the more-data text and shows the loading layout
		// before each page request.
		moreDataText = (TextView) footerView.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) footerView.findViewById(R.id.moreloads);
		gridView.addFooterView(footerView);
		// context is set only in onCreate(Bundle), so the adapter receives null unless that has run
		// first.
		adapter = new SearchItemAdapter(this, context);
		pullToRefreshGrid.setOnRefreshListener(new SearchRefreshListener(this));
		pullToRefreshGrid.setOnLastItemVisibleListener(new SearchLoadMoreListener(this));
		pullToRefreshGrid.setOnItemClickListener(new SearchItemClickListener(this));

		return rootView;
	}

	int subPage = 1;

	/**
	 * Example: after searchKeyword, page=1 and subPage=1. If the last parsed item had group "0", a
	 * call sends p=2 and pp=2; if it had group "1", it sends p=2 and pp=1.
	 */
	public void loadMore() {

		moreDataText.setVisibility(View.GONE);
		moreLoadsLayout.setVisibility(View.VISIBLE);
		page++;
		// the secondary page only advances while the last parsed item was not a group item
		if (groupFlag == 0)
			subPage++;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "search");
		params.put("a", "index");
		params.put("k", keyword);
		params.put("p", String.valueOf(page));
		params.put("pp", String.valueOf(subPage));
		client.get(getResources().getString(R.string.web) + "index.php", params, new SearchItemHandler(this));

	}

	/**
	 * 1 when the most recent item parsed by parseItems had group equal to "1", else 0;
	 * searchKeyword sets it back to 0.
	 */
	int groupFlag = 0;

	/**
	 * Like the product parsing in the other list fragment, with an extra group field. Each item
	 * overwrites groupFlag, so only the last one counts: for groups "0","1","0" it ends at 0. A
	 * missing key throws and the catch ends the loop, keeping the earlier items and the flag from
	 * the last complete item; an empty array leaves groupFlag unchanged.
	 */
	ArrayList<Map<String, String>> parseItems(JSONArray json) {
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
				map.put("group", c.getString("group").toString());
				if (c.getString("group").toString().equals("1")) {
					groupFlag = 1;
				} else {
					groupFlag = 0;
				}
				mapArrayList.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapArrayList;
	}

	/**
	 * Resets paging so the next loadMore sends p=2. The clearing block runs only once an adapter
	 * is on the grid, which this class never sets itself; until then only the request is sent.
	 */
	public void searchKeyword(String key) {
		this.keyword = key;
		page = 1; subPage = 1; groupFlag = 0;
		if (gridView.getAdapter() != null) {
			gridView.smoothScrollToPosition(0);
			adapter.items.clear();
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.VISIBLE);
			pullToRefreshGrid.setVisibility(View.GONE);

		}
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "search");
		params.put("a", "index");
		params.put("k", key);
		// Sends the key without p or pp, so the server returns the first page.
		client.get(getResources().getString(R.string.web) + "index.php", params, new SearchLoadHandler(this));

	}

	/**
	 * The host activity, for intents and for the trade service, which needs an Activity.
	 */
	Activity getHostContext() {
		return getActivity();
	}

	void openIntent(Intent intent) {
		startActivity(intent);
	}

	/**
	 * The application context kept in onCreate, for reading resources.
	 */
	Context getResourceContext() {
		return context;
	}

}
