/*
 * Handles the first brand-category page. It swaps the loading layout for the pull-to-refresh list,
 * parses the data array into the fragment's adapter and attaches that adapter to the list.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageHandler extends AsyncHttpResponseHandler {
	final BrandCateListFragment fragment;
	FirstPageHandler(BrandCateListFragment f){
		this.fragment = f;
	}
	@Override
	@Deprecated
	public void onSuccess(String string) {
		super.onSuccess(string);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.refreshList.setVisibility(View.VISIBLE);
		fragment.progressView.stopAnimation();
		
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Items are set before the adapter is attached, so the list asks for a count only
			// after items exist.
			fragment.adapter.setItems(fragment.parseBrands(jsonArray));
			fragment.refreshList.setAdapter(fragment.adapter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
