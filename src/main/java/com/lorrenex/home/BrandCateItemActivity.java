package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One brand's items in a two-column grid, with pull to refresh and a load-more footer. The brand
 * comes in the "cid" extra (its activityId) and its name in "title"; its picture ("newpic"), logo
 * and description ("desc") head the grid.
 */
public class BrandCateItemActivity extends Activity {
	
	PullToRefreshHeadGridView refreshList;
	
	BrandCateItemAdapter adapter;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	int screenWidth;
	
	/* 加载提示页面 */
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	/* 加载更多的底部布局 */
	TextView moreDataText;
	LinearLayout moreLoadsLayout;
	
	/**
	 * 1 allows a next-page request. loadMoreBrandItems sets it to 2 before sending, and
	 * BrandCateLoadMoreHandler sets it back to 1.
	 */
	int loadState = 1;
	
	/**
	 * The first page is sent without "p", so the first call to loadMoreBrandItems asks for p=2.
	 */
	int pageNum = 1;
	
	private String cateId;
	
	/**
	 * Builds one HashMap per row with ten string fields. The first row missing a field ends
	 * parsing, and the rows before it are kept.
	 */
	ArrayList<Map<String, String>> parseItems(JSONArray rows) {
		ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			for(int i = 0, len = rows.length(); i < len; i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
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
	
	/**
	 * Pull down: the brand's first page again, through BrandCateRefreshHandler.
	 */
	final void loadBrandItems() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "brand");
		params.put("a", "item");
		params.put("cid", cateId);
		client.get(getResources().getString(R.string.web) + "index.php", params, new BrandCateRefreshHandler(this));
	}
	
	final void loadMoreBrandItems() {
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
			params.put("a", "item");
			params.put("cid", cateId);
			params.put("p", String.valueOf(pageNum));
			client.get(getResources().getString(R.string.web) + "index.php", params, new BrandCateLoadMoreHandler(this));
		}
	}
	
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
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brand_cate_item);
		initImageLoader();
		
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		Intent intent = this.getIntent();
		cateId = intent.getStringExtra("cid");
		((TextView) this.findViewById(R.id.title)).setText(intent.getStringExtra("title"));
		((ImageButton) this.findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));
		
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loadings);
		progressView = (CircleProgressView) this.findViewById(R.id.circleProgressbar);
		refreshList = (PullToRefreshHeadGridView) this.findViewById(R.id.temaiggv);
		// The grid stays hidden until BrandCateInitHandler has the first page.
		refreshList.setVisibility(View.GONE);
		GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) refreshList.getRefreshableView();
		// Two items per row.
		gridView.setNumColumns(2);
		adapter = new BrandCateItemAdapter(this, this);
		
		View moreView = View.inflate(this, R.layout.lay1, null);
		moreDataText = (TextView) moreView.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) moreView.findViewById(R.id.moreloads);
		View topView = View.inflate(this, R.layout.brand_cate_item_top, null);
		HomeFadeInListener displayer = new HomeFadeInListener();
		imageLoader.displayImage(intent.getStringExtra("newpic"), (ImageView) topView.findViewById(R.id.newpic), options, displayer);
		imageLoader.displayImage(intent.getStringExtra("logo"), (ImageView) topView.findViewById(R.id.logo), options, displayer);
		((TextView) topView.findViewById(R.id.desc)).setText(intent.getStringExtra("desc"));
		gridView.addHeaderView(topView);
		gridView.addFooterView(moreView);
		
		/* 加载数据 */
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "brand");
		params.put("a", "item");
		params.put("cid", cateId);
		client.get(getResources().getString(R.string.web) + "index.php", params, new BrandCateInitHandler(this));
		
		refreshList.setOnRefreshListener(new BrandCateRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new BrandCateLoadMoreListener(this));
		refreshList.setOnItemClickListener(new BrandCateItemClickListener(this));
	}
	
}
