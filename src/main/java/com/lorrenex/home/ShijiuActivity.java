package com.lorrenex.home;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.d_2;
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
	ShijiuGridAdapter adapter;
	View rootView;
	WindowManager windowManager;
	int page = 1;
	com.nostra13.universalimageloader.core.g imageLoader;
	d_2 displayOptions;
	private Context context;
	int screenWidth;
	int screenHeight;
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	/**
	 * Builds one map per product with the ten keys below. A JSONException, such as a missing key,
	 * stops the loop and returns the maps built so far. The result is never null.
	 */
	private ArrayList<Map<String, String>> parseProducts(JSONArray json) {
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
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_shijiu, container, false);
		windowManager = (WindowManager) h().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loadings);
		LinearLayout toptop = (LinearLayout) rootView.findViewById(R.id.toptop);
		progressView = (CircleProgressView) rootView.findViewById(R.id.circleProgressbar);
		pullToRefreshGrid = (PullToRefreshHeadGridView) rootView.findViewById(R.id.temaiggv);
		// The grid starts hidden, and nothing in this method makes it visible again.
		pullToRefreshGrid.setVisibility(View.GONE);
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		// context is set only in a(Bundle), so the adapter receives null unless that has run
		// first.
		adapter = new ShijiuGridAdapter(ShijiuActivity.this, context);
		ImageButton sort = (ImageButton) rootView.findViewById(R.id.sort);
		View footerView = b((Bundle) null).inflate(R.layout.lay1, null, false);
		TextView moreDataText = (TextView) footerView.findViewById(R.id.moredata);
		LinearLayout moreLoadsLayout = (LinearLayout) footerView.findViewById(R.id.moreloads);
		View nullView = b((Bundle) null).inflate(R.layout.top_null, null, false);
		gridView.a(nullView);
		gridView.b(footerView);
		// The footer starts hidden. It, along with its text and loading views, is passed to the
		// load handler and the last-item listener.
		footerView.setVisibility(View.GONE);
		sort.setOnClickListener(new ShijiuSortClickListener(this));
		ImageButton carts = (ImageButton) rootView.findViewById(R.id.carts);
		carts.setOnClickListener(new ShijiuCartClickListener(this));
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The first request sends only g=api and m=shijiu, with no page parameter. page starts at
		// 1.
		params.put("g", "api");
		params.put("m", "shijiu");
		// "index.php" is appended directly to the R.string.web string, so that string must end in
		// "/".
		client.get(i().getString(R.string.web) + "index.php", params, new ShijiuLoadHandler(this, footerView));
		pullToRefreshGrid.setOnRefreshListener(new ShijiuRefreshListener(this));
		pullToRefreshGrid.setOnLastItemVisibleListener(new ShijiuLastItemVisibleListener(this, moreDataText, moreLoadsLayout));
		pullToRefreshGrid.setOnItemClickListener(new ShijiuItemClickListener(this));
		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		context = h().getApplicationContext();
		com.nostra13.universalimageloader.core.h config = com.nostra13.universalimageloader.core.h.a(context);
		com.nostra13.universalimageloader.core.g.a().a(config);
		File cacheDir = com.nostra13.universalimageloader.b.h.a(context, "imageloader/Cache");
		// 2 * 1024 * 1024 is 2,097,152 and 50 * 1024 * 1024 is 52,428,800. 5 * 1000 is 5,000 and
		// 30 * 1000 is 30,000.
		com.nostra13.universalimageloader.core.h configee = new com.nostra13.universalimageloader.core.j(context).a(480, 800).a(3).b(3).a().a(new com.nostra13.universalimageloader.a.b.a.c(2 * 1024 * 1024)).c(2 * 1024 * 1024).d(50 * 1024 * 1024).a(new com.nostra13.universalimageloader.a.a.b.c()).a(QueueProcessingType.LIFO).f(100).a(new com.nostra13.universalimageloader.a.a.a.b(cacheDir)).a(d_2.t()).a(new com.nostra13.universalimageloader.core.download.a(context, 5 * 1000, 30 * 1000)).b().c();
		com.nostra13.universalimageloader.core.g.a().a(configee);
		imageLoader = com.nostra13.universalimageloader.core.g.a();
		// RGB_565 takes two bytes per pixel and has no alpha, half the memory of ARGB_8888.
		displayOptions = new com.nostra13.universalimageloader.core.f().a(R.drawable.image_indicator).b(R.drawable.image_fail).c(R.drawable.image_fail).a(true).b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	int subPage = 1;
}
