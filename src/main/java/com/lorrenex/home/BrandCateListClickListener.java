/*
 * Opens the item screen for a tapped brand category and passes that category's fields as intent
 * extras.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class BrandCateListClickListener implements AdapterView.OnItemClickListener {
	final BrandCateListFragment fragment;
	BrandCateListClickListener(BrandCateListFragment f){
		this.fragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // The position is used directly as an index into the adapter's list, and the cast needs
		 // the stored maps to be HashMaps.
		 HashMap<String,String> detailMap  = (HashMap<String, String>) fragment.adapter.getItem(position);
		 Intent intent =  new Intent(fragment.getActivity(),BrandCateItemActivity.class);
		 // The id is sent under the key cid but read from activityId; all five keys must be
		 // present, since toString on a missing one throws.
		 intent.putExtra("cid",detailMap.get("activityId").toString());
		 intent.putExtra("title",detailMap.get("title").toString());
		 intent.putExtra("newpic",detailMap.get("newpic").toString());
		 intent.putExtra("logo",detailMap.get("logo").toString());
		 intent.putExtra("desc",detailMap.get("desc").toString());
		 fragment.startActivity(intent);
		 
	}

}
