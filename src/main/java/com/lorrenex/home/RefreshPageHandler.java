/*
 * Handles a pull-down refresh response. It resets the fragment's page number to 1, replaces the
 * adapter's brands with the parsed data array, and ends the list's refresh state on both success
 * and failure.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshPageHandler extends AsyncHttpResponseHandler {
	final BrandCateListFragment fragment;
	RefreshPageHandler(BrandCateListFragment f){
		this.fragment = f;
	}
	@Override
	@Deprecated
	public void onSuccess(String string) {
		super.onSuccess(string);
		//设置下一页的页码初始值为1
		fragment.pageNum = 1;
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Clearing empties the old list object, and setItems then swaps in the newly parsed
			// list.
			fragment.adapter.items.clear();
			fragment.adapter.setItems(fragment.parseBrands(jsonArray));
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		// Placed outside the try, so the refresh indicator stops even when the body fails to
		// parse.
		fragment.refreshList.onRefreshComplete();
	}
	@Override
	@Deprecated
	public void onFailure(Throwable error, String string) {
		super.onFailure(error, string);
		fragment.refreshList.onRefreshComplete();
	}
}
