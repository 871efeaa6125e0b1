/*
 * Handles the first response for the item-list screen. The "data" array fills the item grid and
 * the "msg" array fills the left sub-category list. The "msg" entry at leftSelected supplies the
 * title and, through its "sub_cate" array, the right list's names.
 */
package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListResponseHandler extends AsyncHttpResponseHandler {
	
	final CateItemListActivity activity;
	
	ItemListResponseHandler(CateItemListActivity c_act) {
		this.activity = c_act;
	}
	
	public void onSuccess(String response) {
		super.onSuccess(response);

		this.activity.loadingLayout.setVisibility(View.GONE);

		this.activity.pullToRefreshGrid.setVisibility(View.VISIBLE);

		JSONObject obj;

		try {
			obj = new JSONObject(response);

			JSONArray items = obj.getJSONArray("data");

			JSONArray subCates = obj.getJSONArray("msg");
						
			this.activity.leftAdapter.setItems(this.activity.parseSubCates(subCates));
			
			this.activity.itemAdapter.setItems(this.activity.parseItems(items));
									
			this.activity.pullToRefreshGrid.setAdapter(this.activity.itemAdapter);
						
			this.activity.leftAdapter.selectCurrentItem();
			
			this.activity.leftList.setAdapter(this.activity.leftAdapter);
			
			
			// Posted so setSelection runs after the list has taken the new adapter.
			this.activity.leftList.post(new SelectPositionRunnable(this));
			
			// leftSelected must index into "msg". If it does not, the JSONException skips the
			// title and the right list, even though the grid and left list are already filled.
			JSONObject subCate = subCates.getJSONObject(this.activity.leftSelected);
			
			this.activity.title = subCate.getString("name").toString();
			
			// For example, a sub-category named X shows the title "X — 全部".
			this.activity.titleView.setText(this.activity.title + " — " + "全部");
			
			this.activity.rightAdapter.setItems(this.activity.parseCateNames(subCate.getJSONArray("sub_cate")));
			
			this.activity.rightList.setAdapter(this.activity.rightAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
