/*
 * Handles a load-more response by appending the parsed brands to the adapter's list and refreshing
 * it. It then shows the end-of-more text and hides the loading row. On failure it rolls the
 * fragment's page number back by one. Both paths set loadState to 1.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMorePageHandler extends AsyncHttpResponseHandler {
	final BrandCateListFragment fragment;
	LoadMorePageHandler( BrandCateListFragment f){
		this.fragment = f;
	}
	@Override
	@Deprecated
	public void onSuccess(String string) {
		super.onSuccess(string);
		// Set before parsing, so it is set even when the body fails to parse.
		fragment.loadState = 1;
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Appends at the end of the existing list, so adapter.items must already have been set
			// by an earlier first-page load.
			fragment.adapter.items.addAll(fragment.adapter.items.size(),fragment.parseBrands(jsonArray));
			fragment.adapter.notifyDataSetChanged();
			
			//显示加载更多的结束页，隐藏加载中的布局
			fragment.moreDataText.setVisibility(View.VISIBLE);
			fragment.moreLoadsLayout.setVisibility(View.GONE);			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	@Deprecated
	public void onFailure(Throwable error, String string) {
		super.onFailure(error, string);
		// The page did not come: the next load asks for it again.
		fragment.loadState = 1;
		// For example, a pageNum of 3 drops back to 2.
		fragment.pageNum = fragment.pageNum - 1;
		fragment.moreDataText.setVisibility(View.VISIBLE);
		fragment.moreLoadsLayout.setVisibility(View.GONE);
	}
}
