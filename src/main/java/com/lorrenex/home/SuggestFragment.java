/*
 * Search suggestion page: hot searches are requested as soon as the view is created and handled by
 * HotTagsHandler. A list below shows the search history that saveLocation keeps in the DataCache
 * under "so_location". refreshHistory rebuilds that list from the store. The footer's clear button
 * is handled by ClearHistoryClickListener and item clicks by SuggestItemClickListener. onCreate
 * sets the application context that onCreateView needs for the store and the adapter.
 */
package com.lorrenex.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.util.DataCache;
import com.lorrenex.plug.FlowLayout;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragment extends Fragment {

	// 搜索提示
	
	ListView listView;
	
	SuggestAdapter adapter;
	
	DataCache store;
	
	FlowLayout flowLayout;
	
	View rootView;
	
	Context context;
	
	private void loadHotSearches() {
		AsyncHttpClient client = new AsyncHttpClient();
		
		RequestParams params = new RequestParams();
		
		params.put("g", "api");
		params.put("m", "search");
		// Same endpoint as the label search; a=resou selects the hot-search list, and no search
		// text is sent.
		params.put("a", "resou");
		
		client.get(this.getResources().getString(R.string.web) + "index.php", params, new HotTagsHandler(this));
	}
	
	private ArrayList<Map<String, String>> parseTitles(JSONArray titles) {
		ArrayList<Map<String, String>> tagItems = new ArrayList<Map<String, String>>();
		Map<String, String> tagItem;
		
		try {
			// Walks the array backwards so the most recently saved title, which is stored last, is
			// listed first. For example, stored [b, c, a] is listed a, c, b. Unlike
			// So_LabelFragment.parseTitles, this reads the "title" key that saveLocation writes.
			for (int i = titles.length()-1; i > -1; i--) {
				JSONObject tag = titles.getJSONObject(i);
				tagItem = new HashMap<String, String>();
				
				tagItem.put("title", tag.getString("title").toString());
				
				tagItems.add(tagItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return tagItems;
	}
	
	/**
	 * The type argument is not used; each call returns a new fragment with no arguments.
	 */
	public static SuggestFragment newInstance(String type) {
        return new SuggestFragment();
    }
	
	/**
	 * Same history rule as So_LabelFragment.saveLocation: new titles are appended, an existing
	 * title is moved to the end, and the array is written back to "so_location".
	 */
	void saveLocation(String title) {
		if (store.get("so_location") == null) {
			try {
				JSONArray jtitles = new JSONArray();
				JSONObject jtitle = new JSONObject();

				jtitle.put("title", title);
				jtitles.put(jtitle);
				
				store.put("so_location", jtitles);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				JSONArray jtitles = store.get("so_location");
				JSONObject jtitle = new JSONObject();
				
				jtitle.put("title", title);
				
				boolean exists = false;
				
				for (int j = 0, len = jtitles.length(); j < len; j++) {
					if (jtitles.getJSONObject(j).getString("title").toString().equals(title)) {
						jtitles.remove(j);
						jtitles.put(jtitle);
						
						store.put("so_location", jtitles);
						
						exists = true;
					}
				}
				
				if (!exists) {
					jtitles.put(jtitle);
					
					store.put("so_location", jtitles);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.suggest_fragment, container, false);
		
		store = DataCache.getInstance(context);
		
		flowLayout = (FlowLayout) rootView.findViewById(R.id.flow);
		flowLayout.setHorizontalSpacing(25);
		flowLayout.setVerticalSpacing(25);
		
		listView = (ListView) rootView.findViewById(R.id.list);
		
		// The history list stays hidden until the store holds a history.
		listView.setVisibility(View.GONE);
				
		loadHotSearches();
		
		View footer = getLayoutInflater((Bundle) null).inflate(R.layout.search_location_bottom_label, null, false);
		
		View header = getLayoutInflater((Bundle) null).inflate(R.layout.search_location_top_label, null, false);
		
		Button clear = (Button) footer.findViewById(R.id.clear);
		
		clear.setOnClickListener(new ClearHistoryClickListener(this));
		
		// Header and footer are added before any setAdapter call, which ListView required on older
		// Android versions.
		listView.addFooterView(footer);
		listView.addHeaderView(header);
		
		adapter = new SuggestAdapter(this, context);
		
		// With no stored history the list gets no adapter here; refreshHistory attaches it later.
		if (store.get("so_location") != null) {
			JSONArray titles = store.get("so_location");
			
			listView.setVisibility(View.VISIBLE);
			
			adapter.setItems(parseTitles(titles));
			
			listView.setAdapter(adapter);
		}
		
		listView.setOnItemClickListener(new SuggestItemClickListener(this));
		
		return rootView;
	}
	
	public void refreshHistory() {
		if (store.get("so_location") != null) {
			JSONArray titles = store.get("so_location");
			
			listView.setVisibility(View.VISIBLE);
			
			// Reuses the adapter when one is attached. Otherwise it attaches it, which covers a
			// history that first appears after the view was built.
			if (listView.getAdapter() != null) {
				adapter.items.clear();
				adapter.addItems(parseTitles(titles));
				adapter.notifyDataSetChanged();
			} else {
				adapter.setItems(parseTitles(titles));
				
				listView.setAdapter(adapter);
			}
		} else {
			// With no stored history the list is hidden.
			listView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this.getActivity().getApplicationContext();
	}
}
