/*
 * Loads the next page of jiu items when the grid's last item becomes visible. A request goes out
 * only while the activity's page flag is 1, the flag becomes 2 while it is in flight, and
 * JiuLoadMoreHandler sets it back to 1.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taoyoux010.R;

class JiuLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{

	final JiukuaiActivity activity;
	final TextView hintView;
	final LinearLayout loadingView;
	
	JiuLoadMoreListener(JiukuaiActivity activity,TextView hintView,LinearLayout loadingView){
		this.activity = activity;
		this.hintView = hintView;
		this.loadingView = loadingView;
	}
	
	@Override
	public void onLastItemVisible() {
		// 1 = idle, 2 = a page request is in flight
		if(activity.page == 1){
			
			hintView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			
			activity.page = 2;
			// pageIndex is raised before the request, so from pageIndex 1 the request asks for
			// p=2; the failure handler lowers it again.
			activity.pageIndex = activity.pageIndex + 1;
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("g", "api");
			params.put("p", String.valueOf(activity.pageIndex));
			params.put("m", "jiu");
			asyncHttpClient.get(activity.getHostContext().getString(R.string.web) + "index.php",params,new JiuLoadMoreHandler(this));
		}
	}
}
