/*
 * Fragment listing search label results: search sends a GET to the site's index.php, and
 * LabelLoadHandler handles the reply for the LocationAdapter list. onCreate must run before
 * onCreateView, because it sets the application context that onCreateView passes to DataCache and
 * the adapter. saveLocation records chosen titles in the DataCache under "so_location", the key
 * SuggestFragment reads.
 */
package com.lorrenex.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.util.DataCache;
import com.taoyoux010.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class So_LabelFragment extends Fragment {

	ListView listView;
	
	LocationAdapter labelAdapter;
	
	DataCache store;
	
	String title;
	
	View rootView;
	
	private Context context;
	
	public So_LabelFragment() {

	}
	
	/**
	 * Maps each object's "name" into a new map under "title". On a JSONException it returns the
	 * entries parsed so far.
	 */
	ArrayList<Map<String, String>> parseTitles(JSONArray titles) {
		ArrayList<Map<String, String>> tagItems = new ArrayList<Map<String, String>>();
		Map<String, String> tagItem;
		
		try {
			for (int i = 0, len = titles.length(); i < len; i++) {
				JSONObject tag = titles.getJSONObject(i);
				tagItem = new HashMap<String, String>();
				
				tagItem.put("title", tag.getString("name").toString());
				
				tagItems.add(tagItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return tagItems;
	}
	
	public static So_LabelFragment newInstance(String title) {
		So_LabelFragment f = new So_LabelFragment();
		
        Bundle args = new Bundle();
        
        try {
			// The title is stored URL-encoded as UTF-8, and onCreate reads it back still encoded.
			args.putString("title", URLEncoder.encode(title, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        f.setArguments(args);

        return f;
    }
	
	/**
	 * Keeps "so_location" as a JSON array of {"title": ...} objects with the newest last: a new
	 * title is appended, and an existing one is moved to the end. For example, [a, b] saving a
	 * gives [b, a], and saving c gives [a, b, c].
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
						// Removing the match and re-appending it is what moves it to the end; the
						// array is written back to the store after each change.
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
		rootView = inflater.inflate(R.layout.so_label_fragment, container, false);
		
		store = DataCache.getInstance(context);
		
		listView = (ListView) rootView.findViewById(R.id.list);
		
		labelAdapter = new LocationAdapter(this, context);
		
		listView.setOnItemClickListener(new LabelItemClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this.getActivity().getApplicationContext();
		
		Bundle args = getArguments();
		
        title = (args != null) ? args.getString("title") : "";
	}
	
	
	public void search(String key) {
		// Old results are cleared before the new request, but only once the list has an adapter to
		// clear.
		if (listView.getAdapter() != null) {
			labelAdapter.items.clear();
			labelAdapter.notifyDataSetChanged();			
		}
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		RequestParams params = new RequestParams();
		
		// Parameters g, m and a select the label search on the server, and k carries the search
		// text.
		params.put("g", "api");
		params.put("m", "search");
		params.put("a", "label");
		params.put("k", key);
		
		client.get(this.getResources().getString(R.string.web) + "index.php", params, new LabelLoadHandler(this));
	}
}
