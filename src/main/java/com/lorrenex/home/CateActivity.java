/*
 * Shows a category list fetched from a server and, when a row is tapped, marks it, schedules a
 * scroll and swaps a RightCateActivity fragment into fragment_container with that row's data.
 * onCreate wires the views and sends a GET with g=api and m=cate to the web base string plus
 * index.php, giving CateResponseHandler this activity. parseCates builds maps keyed name, id and
 * subcate, the same keys onItemClick reads from adapter items.
 */
package com.lorrenex.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.CircleProgressView;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CateActivity extends FragmentActivity implements AdapterView.OnItemClickListener{

	ListView listView;
	CateAdapter adapter;
	RelativeLayout loadingLayout;
	CircleProgressView progressView;
	
	
	/**
	 * Copies name, id and sub_cate from each element, storing sub_cate under the key subcate.
	 * getString throws when a key is missing, which ends the loop and returns the maps built so
	 * far; an empty array gives an empty list.
	 */
	ArrayList<Map<String, String>> parseCates(JSONArray arr) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws if a window feature is requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cate);
		listView = (ListView) this.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		cateLayout = (LinearLayout) this.findViewById(R.id.cate);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loadings);
		progressView = (CircleProgressView) this.findViewById(R.id.circleProgressbar);
		((ImageButton)this.findViewById(R.id.back)).setOnClickListener(new CateBackListener(this));
		((LinearLayout)this.findViewById(R.id.search_btn)).setOnClickListener(new CateSearchListener(this));
		AsyncHttpClient ahc = new AsyncHttpClient();
		RequestParams p = new RequestParams();
		p.put("g", "api");
		p.put("m", "cate");
		ahc.get(this.getResources().getString(R.string.web) + "index.php", p, new CateResponseHandler(this));
	}
	
	int selectedPos = 0;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Half the visible row span by integer division: with rows 3 to 12 visible, (12 - 3) / 2 =
		// 4, which is passed with the tapped position to ScrollToPositionRunnable.
		int i = (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition()) / 2;
		selectedPos = position;
		// selectedPos is set first so rows rebuilt by this refresh can read the new index; adapter
		// must already be assigned before the first tap.
		adapter.notifyDataSetChanged();
		// Posting defers the runnable to a later pass of the UI thread's message queue, after this
		// click handler returns.
		listView.post(new ScrollToPositionRunnable(this, position, i));
		rightFragment = new RightCateActivity();
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, rightFragment);
		Bundle bundle = new Bundle();
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>)adapter.getItem(position);
		// The subcate string goes under the key RightCateActivity and the row name under name;
		// arguments are set before commit so the fragment has them when it starts.
		bundle.putString("RightCateActivity", map.get("subcate").toString());
		bundle.putString("name", map.get("name").toString());
		rightFragment.setArguments(bundle);
		ft.commit();
}
	LinearLayout cateLayout;
	RightCateActivity rightFragment;

	
}
