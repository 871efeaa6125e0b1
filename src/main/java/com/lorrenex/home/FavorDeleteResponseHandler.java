/*
 * Handles a successful delete reply. It leaves edit mode, hides the delete button if anything was
 * selected, clears the selection, reloads the favorites and shows the server's "msg" text as a
 * toast.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FavorDeleteResponseHandler extends AsyncHttpResponseHandler
{
	final FavorDeleteClickListener deleteClickListener;
	
	FavorDeleteResponseHandler(FavorDeleteClickListener deleteClickListener)
	{
		this.deleteClickListener = deleteClickListener;
	}
	
	@Override
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		try {
			// Parsed first, so a reply that is not JSON changes nothing on screen.
			JSONObject responseJson = new JSONObject(content);
			deleteClickListener.activity.editMode = false;
			deleteClickListener.button.setText("编辑");
            // Checked before the clear below, because afterwards the size would always be zero and
            // the hide step would be skipped.
            if (deleteClickListener.activity.selectedIds.size() != 0) {
            	deleteClickListener.activity.deleteBarShown = 0;
            	deleteClickListener.activity.deleteButton.clearAnimation();
            	deleteClickListener.activity.deleteButton.startAnimation(deleteClickListener.activity.hideAnim);
            	deleteClickListener.activity.deleteButton.setVisibility(View.GONE);
            	
            }
            deleteClickListener.activity.selectedIds.clear();
			deleteClickListener.activity.refreshFavors();
			String message = responseJson.getString("msg").toString();
			Toast.makeText(deleteClickListener.activity, message, Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
