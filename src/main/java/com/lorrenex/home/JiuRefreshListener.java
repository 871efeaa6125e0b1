/*
 * Starts a pull-down refresh by requesting the jiu list from the web base in the string resources
 * and leaving the reply to JiuRefreshHandler; pulling up does nothing.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

class JiuRefreshListener implements PullToRefreshBase.OnRefreshListener2{

	final JiukuaiActivity activity;
	
	JiuRefreshListener(JiukuaiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("g", "api");
		// No p parameter is sent here, unlike the load-more request in JiuLoadMoreListener.
		params.put("m", "jiu");
		asyncHttpClient.get(activity.getHostContext().getString(R.string.web) + "index.php",params,new JiuRefreshHandler(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
	
	
}
