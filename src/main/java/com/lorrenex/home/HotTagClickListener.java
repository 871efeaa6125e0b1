/*
 * Starts a search for a tapped hot tag's "k" value: the hosting SearchActivity searches, its edit
 * box shows the text, and the fragment saves it with saveLocation.
 */
package com.lorrenex.home;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class HotTagClickListener implements View.OnClickListener {
    final HotTagsHandler outerHandler;
    final JSONObject tagJson;
    public HotTagClickListener(HotTagsHandler handler, JSONObject tagJson) {
        this.outerHandler = handler;
        this.tagJson = tagJson;
    }
    @Override
    public void onClick(View v) {
        // A missing "k" throws at the first getString, so none of the three steps runs.
        try {
            ((SearchActivity)outerHandler.fragment.getActivity()).search(tagJson.getString("k").toString());
            ((SearchActivity)outerHandler.fragment.getActivity()).searchEdit.setText(tagJson.getString("k").toString());
            outerHandler.fragment.saveLocation(tagJson.getString("k").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
