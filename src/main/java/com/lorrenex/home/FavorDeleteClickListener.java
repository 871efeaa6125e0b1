/*
 * Sends the selected favorites to the server for deletion. Their num_iid values go under the
 * "itemid" parameter with the activity's cookies attached, and the reply is handed to
 * FavorDeleteResponseHandler.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.Button;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

import java.util.HashMap;

class FavorDeleteClickListener implements View.OnClickListener
{
	final FavorActivity activity;
	final Button button;
	
	FavorDeleteClickListener(FavorActivity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		String itemIds = "";
        for (Integer position : activity.selectedIds) {
            @SuppressWarnings("unchecked")
			HashMap<String, String> temp = (HashMap<String, String>) activity.favorAdapter.getItem(position);
            // Every id is prefixed with a comma, so num_iid values 11 and 22 give ",11,22"; an
            // empty selection still posts an empty string.
            itemIds += "," + temp.get("num_iid").toString();
        }
        HttpClientFactory customClient = new HttpClientFactory(activity);
		AsyncHttpClient client = customClient.createClient();
		activity.attachCookieStore(client);
		RequestParams params = new RequestParams();
		params.put("itemid", itemIds);
		client.post(activity.getResources().getString(R.string.web)+"index.php?g=api&m=favor&a=del", params, new FavorDeleteResponseHandler(this));
	}
	
}
