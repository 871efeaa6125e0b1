/*
 * Lists the items of one category, chosen by the title and cid intent extras, in a two-column
 * pull-to-refresh grid with an empty header and a loading footer, plus a slide-in category menu
 * built from two lists. Each fetch is a GET to the web base string plus index.php with g=api,
 * m=index, a=cate and cid. loadItems, refreshItems, loadLeftCates and loadNextPage differ in the
 * handler that takes the reply. refreshItems also swaps the grid for the loading view, and
 * loadNextPage adds a page number. Listeners, handlers and adapters all receive this activity, so
 * they can reach its package-visible fields and methods; the three parse methods turn JSON arrays
 * into string maps.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class CateItemListActivity extends Activity {

	ListView leftList, rightList;
	CateSubCategoryAdapter rightAdapter;
	CateCategoryAdapter leftAdapter;
	WindowManager windowManager;
	int screenWidth, screenHeight;
	
	TextView titleView;
	
	GridViewWithHeaderAndFooter gridView;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	TextView moreDataText;
	LinearLayout moreLoadsLayout;
	
	
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	PullToRefreshHeadGridView pullToRefreshGrid;
	
	String title;
	String cateId;
	
	/**
	 * First fetch, called once from onCreate after the grid's header and footer exist; unlike
	 * refreshItems it leaves view visibility alone.
	 */
	private void loadItems() {
		AsyncHttpClient ahc= new AsyncHttpClient();
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "index");
		p.put("a", "cate");
		p.put("cid", cateId);
		ahc.get(getResources().getString(R.string.web) + "index.php", p, new ItemListResponseHandler(this));
	}
	
	/**
	 * Hides the grid and shows the loading layout before asking for the same first page, with
	 * ItemListLoadHandler taking the reply.
	 */
	final void refreshItems() {
		loadingLayout.setVisibility(View.VISIBLE);
		pullToRefreshGrid.setVisibility(View.GONE);
		AsyncHttpClient ahc= new AsyncHttpClient();
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "index");
		p.put("a", "cate");
		p.put("cid", cateId);
		ahc.get(getResources().getString(R.string.web) + "index.php", p, new ItemListLoadHandler(this));
	} 

	CateItemAdapter itemAdapter;
	
	/**
	 * loadState 1 allows a next-page request and 2 blocks one; pageNo counts pages requested so
	 * far, starting with the first.
	 */
	int loadState = 1;
	int pageNo = 1;
	
	/**
	 * Sets loadState to 2 at once, so while it stays 2 further calls do nothing and a burst of
	 * last-item events sends one request. pageNo rises before the request, so the first call asks
	 * for p=2, the next for p=3. The footer hides its moredata text and shows the moreloads
	 * indicator while waiting.
	 */
	final void loadNextPage() {
		if(loadState == 1) {
			loadState = 2;
			moreDataText.setVisibility(View.GONE);
			moreLoadsLayout.setVisibility(View.VISIBLE);
			++ pageNo;
			AsyncHttpClient ahc= new AsyncHttpClient();
			RequestParams p = new RequestParams();
			p.put("g", "api");
			p.put("m", "index");
			p.put("a", "cate");
			p.put("cid", cateId);
			p.put("p", String.valueOf(pageNo));
			ahc.get(getResources().getString(R.string.web) + "index.php", p, new CateItemPageHandler(this));
		}
	}
	/**
	 * Configures the process-wide ImageLoader singleton and the display options for item images.
	 * Configured values: memory cache 2*1024*1024 = 2,097,152 bytes, disk cache 50*1024*1024 =
	 * 52,428,800 bytes and 100 files under imageloader/Cache, 3 threads, LIFO order so the most
	 * recently requested images load first, 5000 ms connect and 30000 ms read timeouts. Images are
	 * cached in memory and on disk and decoded as RGB_565 at 2 bytes per pixel instead of 4, with
	 * image_indicator while loading and image_fail for empty or failed URIs.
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
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws if a window feature is requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_cate_item_list);
		// Sets imageLoader and displayOptions before the adapters are created with this activity.
		initImageLoader();
		new CateImageLoadListener();
		windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		// Pixel size of the default display; the width sizes the category menu animations below.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		// 获取传过来的两个参数
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		cateId = intent.getStringExtra("cid");
		titleView = (TextView) this.findViewById(R.id.title);
		((ImageButton)this.findViewById(R.id.back)).setOnClickListener(new ItemListBackListener(this));
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loadings);
		progressView = (CircleProgressView) this.findViewById(R.id.circleProgressbar);
		pullToRefreshGrid = (PullToRefreshHeadGridView)this.findViewById(R.id.temaiggv);
		// The grid starts hidden, and nothing in onCreate makes it visible again.
		pullToRefreshGrid.setVisibility(View.GONE);
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		itemAdapter = new CateItemAdapter(this, this);
		
		// The footer holds the moredata text and moreloads indicator that loadNextPage toggles;
		// the header is an empty top_null layout. Both are added before loadItems sends the first
		// request.
		View moreView = View.inflate(this, R.layout.lay1, null);
		moreDataText = (TextView) moreView.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) moreView.findViewById(R.id.moreloads);
		
		View topView = View.inflate(this, R.layout.top_null, null);
		gridView.addHeaderView(topView);
		gridView.addFooterView(moreView);
		loadItems();
		pullToRefreshGrid.setOnRefreshListener(new CateItemRefreshListener(this));
		pullToRefreshGrid.setOnLastItemVisibleListener(new CateItemLoadMoreListener(this));
		pullToRefreshGrid.setOnItemClickListener(new CateItemClickListener(this));
		leftList = (ListView) this.findViewById(R.id.left_cate);
		leftAdapter = new CateCategoryAdapter(this, this);
		rightAdapter = new CateSubCategoryAdapter(this, this);
		leftList.setOnItemClickListener(new CateCategoryClickListener(this));
		
		
		ImageButton btnMenuButton = (ImageButton)this.findViewById(R.id.menu);
		final LinearLayout leftCategoryView = (LinearLayout)this.findViewById(R.id.temai_m);
		final LinearLayout bgView = (LinearLayout)this.findViewById(R.id.bg_view);
		final LinearLayout leftEmptySpaceView = (LinearLayout)this.findViewById(R.id.temai_m_bottom);
		
		// Both animations use the target screenWidth / 1.3 truncated to int, for example 1080 /
		// 1.3 = 830.77, giving 830, and last 300 ms; only the boolean differs. Each gets its own
		// listener holding bg_view, the menu and its bottom spacer.
		final Animation animationShow = new ExpandHeightAnimation(leftCategoryView, (int)(screenWidth / 1.3), true);
		animationShow.setDuration(300);
		animationShow.setAnimationListener(new CateItemShowAnimationListener(this, bgView, leftCategoryView, leftEmptySpaceView));
		final Animation animationHide = new ExpandHeightAnimation(leftCategoryView, (int)(screenWidth / 1.3), false);
		animationHide.setDuration(300);
		animationHide.setAnimationListener(new CateItemHideAnimationListener(this, bgView, leftCategoryView, leftEmptySpaceView));
		rightList = (ListView) this.findViewById(R.id.right_cate);
		
		// The subcategory list, the menu button and the background each get the menu view and the
		// hide animation; the menu button also gets the show animation.
		rightList.setOnItemClickListener(new CateCategorySelectListener(this, leftCategoryView, animationHide));
		btnMenuButton.setOnClickListener(new CateToggleClickListener(this, leftCategoryView, animationShow, animationHide));
		
		bgView.setOnClickListener(new ToggleAnimListener(this, leftCategoryView, animationHide));
	}

	int leftSelected = 0;
	int rightSelected = 0;

	/**
	 * Same request as loadItems, answered by ItemListRefreshHandler instead.
	 */
	final void loadLeftCates() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "index");
		p.put("a", "cate");
		p.put("cid", cateId);
		client.get(getResources().getString(R.string.web) + "index.php", p, new ItemListRefreshHandler(this));
	}


	/**
	 * Copies twelve fields per item as strings: coupon_price, id, num_iid, pic_url, price,
	 * shop_type, times, title, isq, quan, zk and volume. org.json's getString turns numbers into
	 * text but throws on a missing key, which ends the loop and returns the items parsed so far.
	 */
	final ArrayList<Map<String, String>> parseItems(JSONArray arr) {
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
				m.put("zk", t.getString("zk").toString());
				m.put("volume", t.getString("volume").toString());
				list.add(m);
			}
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same shape as CateActivity.parseCates: name, id and sub_cate, the last stored under subcate;
	 * a missing key stops parsing with the entries built so far.
	 */
	final ArrayList<Map<String, String>> parseSubCates(JSONArray arr) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			for(int i = 0, len = arr.length(); i < len; ++ i) {
				JSONObject t = arr.getJSONObject(i);
				Map<String, String> m = new HashMap<String, String>();
				m.put("name", t.getString("name").toString());
				m.put("id", t.getString("id").toString());
				m.put("subcate", t.getString("sub_cate").toString());
				list.add(m);
			}
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Keeps only name and id from each element, with the same early stop on a missing key.
	 */
	final ArrayList<Map<String, String>> parseCateNames(JSONArray arr) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			for(int i = 0, len = arr.length(); i < len; ++ i) {
				JSONObject t = arr.getJSONObject(i);
				Map<String, String> m = new HashMap<String, String>();
				m.put("name", t.getString("name").toString());
				m.put("id", t.getString("id").toString());
				list.add(m);
			}
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return list;
	}}
