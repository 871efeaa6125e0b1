/*
 * Score history screen: a pull-to-refresh list with a total-score header and a load-more footer.
 * onCreate builds the views and calls loadScores for the first page. Through listener classes,
 * pulling down calls refreshScores and reaching the last item calls loadNextPage. All three send
 * GET index.php with g=api, m=uinfo, a=score and saved cookies; they differ only in the response
 * handler and, for later pages, a p page number. parseScoreList turns a JSON array from a response
 * into rows for the adapter.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyScoreActivity extends Activity {
    TextView totalScoreText;
    /**
     * The last page requested; it starts at 1, and loadNextPage raises it before each page fetch.
     */
    int pageNumber = 1;
	LinearLayout moreLoadsLayout; 
	CircleProgressView progressView;
	WindowManager windowManager;
    int screenWidth;
    int screenHeight;
    TextView moreDataText;
	/**
	 * A value of 1 lets loadNextPage start a fetch. loadNextPage sets it to 2, so further calls do
	 * nothing until it is set back to 1.
	 */
	int pageState = 1;
	RelativeLayout loadingLayout;
	ScoreLogAdapter adapter;
	PullToRefreshListView listView;
	
	
	protected void applyCookieStore(AsyncHttpClient client) {
		CookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
	}
	

    /**
     * Copies action, id, score, type and add_time from each object as strings. getString throws on
     * a missing key, and the catch ends the loop, so the rows parsed before the bad entry are
     * returned. For three objects where the second lacks score, only the first comes back. An
     * empty array gives an empty list.
     */
    ArrayList<Map<String,String>> parseScoreList(JSONArray scoreArray) {
        ArrayList<Map<String,String>> newList=new ArrayList<Map<String,String>>();
        try {
			int catelen=scoreArray.length();
			for(int i=0; i<catelen; i++){
				JSONObject jsonObject = scoreArray.getJSONObject(i);
				Map<String,String> map = new HashMap<String,String>();
				map.put("action", jsonObject.getString("action").toString());
				map.put("id",jsonObject.getString("id").toString());
				//积分
				map.put("score", jsonObject.getString("score").toString());
				//积分动作ID
				map.put("type", jsonObject.getString("type").toString());
				map.put("add_time", jsonObject.getString("add_time").toString());
				
				newList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newList;
    }
    
    private void loadScores(){
	   HttpClientFactory httpFactory = new HttpClientFactory(MyScoreActivity.this);
	   AsyncHttpClient client = httpFactory.createClient();
	   applyCookieStore(client);
	   RequestParams params = new RequestParams();
	   params.put("g", "api");
	   params.put("m", "uinfo");
	   params.put("a", "score");
	   client.get(getResources().getString(R.string.web) + "index.php",
				params, new ScoreFirstPageHandler(this));
  }

	
	/**
	 * Sends the same request as loadScores, but ScoreRefreshHandler answers it. No page number is
	 * sent, and pageNumber is left unchanged.
	 */
	final void refreshScores(){
		HttpClientFactory httpFactory = new HttpClientFactory(MyScoreActivity.this);
		AsyncHttpClient client = httpFactory.createClient();
		applyCookieStore(client);
		RequestParams params = new RequestParams();
		params.put("g", "api");
		params.put("m", "uinfo");
		params.put("a", "score");
		client.get(getResources().getString(R.string.web) + "index.php",
					params, new ScoreRefreshHandler(this));
	}
	
	
	
	/**
	 * The page number is raised before the request, so the first call asks for p=2; the first page
	 * came from loadScores. While the request runs, the footer swaps its no-more-data text for the
	 * loading view.
	 */
	final void loadNextPage(){
		if(pageState == 1){
  			moreDataText.setVisibility(View.GONE);
  			moreLoadsLayout.setVisibility(View.VISIBLE);
  			pageState = 2 ;
  			pageNumber = pageNumber + 1;
  			
			HttpClientFactory httpFactory = new HttpClientFactory(MyScoreActivity.this);
			AsyncHttpClient client = httpFactory.createClient();
			applyCookieStore(client);
			RequestParams params = new RequestParams();
  			params.put("g", "api");
  			params.put("m", "uinfo");
  			params.put("a", "score");
  			params.put("p", String.valueOf(pageNumber));
  			client.get(getResources().getString(R.string.web) + "index.php",
  						params, new ScoreLoadMoreHandler(this));
  		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_score);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		ImageButton back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new ScoreCloseListener(this)); 
		loadingLayout=(RelativeLayout) findViewById(R.id.loadings);
		progressView=(CircleProgressView)findViewById(R.id.circleProgressbar);
		listView=(PullToRefreshListView) findViewById(R.id.score);
		listView.setVisibility(View.GONE);
		adapter = new ScoreLogAdapter(this, this);
		View footer=View.inflate(this, R.layout.lay1, null);
        View header=View.inflate(this,R.layout.score_top_info, null);
		 
		totalScoreText = (TextView) header.findViewById(R.id.score_total);
		moreDataText=(TextView) footer.findViewById(R.id.moredata);
		moreLoadsLayout = (LinearLayout) footer.findViewById(R.id.moreloads);
		((ListView) listView.getRefreshableView()).addFooterView(footer);
		((ListView) listView.getRefreshableView()).addHeaderView(header);
		// The first page is requested before the refresh and load-more listeners are attached.
		loadScores();
		listView.setOnRefreshListener(new ScoreRefreshListener(this));
		listView.setOnLastItemVisibleListener(new ScoreLoadMoreListener(this));
		
	}

	
}
