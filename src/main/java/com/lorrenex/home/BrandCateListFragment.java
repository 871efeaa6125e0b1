package com.lorrenex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The brand list of the brand tab: full-width brand rows from the "brand" API, with pull to
 * refresh and a load-more footer. A tap opens the brand's items.
 */
public class BrandCateListFragment extends Fragment {
	
	PullToRefreshListView refreshList;
	
	BrandCateAdapter adapter;
	
	/* 配置 */
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	/*屏幕参数控制*/
	int screenWidth;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	/* 加载更多的底部布局 */
	TextView moreDataText;
	LinearLayout moreLoadsLayout;
	
	/**
	 * 1 allows a next-page request. loadMoreBrands sets it to 2 before sending, and
	 * LoadMorePageHandler sets it back to 1.
	 */
	int loadState = 1;
	
	/**
	 * The first page is sent without "p", so the first call to loadMoreBrands asks for p=2.
	 */
	int pageNum = 1;
	
	/**
	 * One HashMap per brand with six string fields. The first row missing a field ends parsing,
	 * and the rows before it are kept.
	 */
	ArrayList<Map<String, String>> parseBrands(JSONArray rows) {
		ArrayList<Map<String, String>> brands = new ArrayList<Map<String, String>>();
		try {
			for(int i = 0, len = rows.length(); i < len; i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("activityId", row.getString("activityId").toString());
				map.put("title", row.getString("title").toString());
				map.put("desc", row.getString("desc").toString());
				map.put("pic", row.getString("pic").toString());
				map.put("newpic", row.getString("newpic").toString());
				map.put("logo", row.getString("logo").toString());
				brands.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return brands;
	}
	
	/**
	 * Pull down: the first page again, through RefreshPageHandler.
	 */
	final void loadBrands() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "brand");
		client.get(getResources().getString(R.string.web) + "index.php", params, new RefreshPageHandler(this));
	}
	
	final void loadMoreBrands() {
		if(loadState == 1) {
			loadState = 2;
			// The footer swaps its "more data" text for the loading row while the page is in flight.
			moreDataText.setVisibility(View.GONE);
			moreLoadsLayout.setVisibility(View.VISIBLE);
			++ pageNum;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("g", "api");
			params.put("m", "brand");
			params.put("p", String.valueOf(pageNum));
			client.get(getResources().getString(R.string.web) + "index.php", params, new LoadMorePageHandler(this));
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.brand_cate_list_fragment, container, false);
		
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
		progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
		
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.brand_list);
		// The list stays hidden until FirstPageHandler has the first page.
		refreshList.setVisibility(View.GONE);
		adapter = new BrandCateAdapter(this, getActivity());
		
		View footers = inflater.inflate(R.layout.lay1, null, false);
		moreDataText = (TextView) footers.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) footers.findViewById(R.id.moreloads);
		// No header, and the footer is not selectable, so click positions are adapter indices.
		((ListView) refreshList.getRefreshableView()).addFooterView(footers, null, false);
		
		/* 加载数据 */
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "brand");
		client.get(getResources().getString(R.string.web) + "index.php", params, new FirstPageHandler(this));
		
		refreshList.setOnRefreshListener(new RefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new BrandCateListLoadMoreListener(this));
		refreshList.setOnItemClickListener(new BrandCateListClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context context = getActivity().getApplicationContext();
		
		/* 初始化图片加载配置 */
		// The loader is a process-wide singleton: only the first init of the process takes effect.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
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
	
}
