/*
 * Handles a successful category response by swapping the loading view for the category layout. It
 * fills the left list from the "data" array and puts a new right-hand fragment for the category at
 * selectedPos into the fragment container.
 */
package com.lorrenex.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taoyoux010.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CateResponseHandler extends AsyncHttpResponseHandler {

	final CateActivity activity;
	
	CateResponseHandler(CateActivity c_act) {
		this.activity = c_act;
	}
	
	public void onSuccess(String response) {
		super.onSuccess(response);

		// The loading view is hidden before parsing, so a malformed response leaves an empty
		// category layout instead of the spinner.
		this.activity.loadingLayout.setVisibility(View.GONE);

		this.activity.progressView.stopAnimation();
		
		this.activity.cateLayout.setVisibility(View.VISIBLE);

		JSONObject obj;

		try {
			obj = new JSONObject(response);

			JSONArray cates = obj.getJSONArray("data");
			
			this.activity.adapter = new CateAdapter(this.activity, this.activity);
			
			this.activity.adapter.setItems(this.activity.parseCates(cates));
			
			this.activity.listView.setAdapter(this.activity.adapter);

			/* 以下是右侧切换分类 */
			this.activity.rightFragment = new RightCateActivity();

			FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();

			transaction.replace(R.id.fragment_container, this.activity.rightFragment);
			
			Bundle args = new Bundle();
			
			// The selected category's "subcate" and "name" entries go to the fragment under the
			// keys "RightCateActivity" and "name". selectedPos must be a valid index into the
			// parsed list.
			args.putString("RightCateActivity", this.activity.parseCates(cates).get(this.activity.selectedPos).get("subcate"));

			args.putString("name", this.activity.parseCates(cates).get(this.activity.selectedPos).get("name"));
						
			// Arguments are set before commit, while the fragment is not yet attached.
			this.activity.rightFragment.setArguments(args);
			
			transaction.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
