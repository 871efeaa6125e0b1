package com.lorrenex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.taoyoux010.R;

/**
 * Brand tab: a top bar with the sort and cart buttons over one BrandCateListFragment, which holds
 * the brand list.
 */
public class BrandActivity extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.activity_brand, container, false);
		
		ImageButton sorts = (ImageButton) rootView.findViewById(R.id.sort);
		sorts.setOnClickListener(new BrandCateClickListener(this));
		
		ImageButton carts = (ImageButton) rootView.findViewById(R.id.carts);
		carts.setOnClickListener(new CartOpenListener(this));
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// support-v4 r7 has no child fragment manager, so the list is added through the activity's
		// manager into this tab's container, which is in the activity's views by now.
		getFragmentManager().beginTransaction().add(R.id.brand_content, new BrandCateListFragment()).commit();
	}
	
	/* 宿主帮助方法 */
	Context getContext() {
		return getActivity();
	}
	
	void startPage(Intent intent) {
		startActivity(intent);
	}
	
	Activity getTradeHost() {
		return getActivity();
	}
	
}
