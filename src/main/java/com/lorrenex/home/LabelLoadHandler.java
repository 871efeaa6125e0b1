/*
 * Fills the label list from the "data" array, parsed by the fragment's parseTitles. On the first
 * response listView has no adapter, so labelAdapter is bound to it. Later responses replace the
 * adapter's items in place and notify it.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabelLoadHandler extends AsyncHttpResponseHandler
{
    final So_LabelFragment fragment;
    LabelLoadHandler(So_LabelFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject result = new JSONObject(content);
            JSONArray data = result.getJSONArray("data");

            if(fragment.listView.getAdapter() != null){
                fragment.labelAdapter.items.clear();
                fragment.labelAdapter.addItems(fragment.parseTitles(data));
                fragment.labelAdapter.notifyDataSetChanged();
            }else{
                fragment.labelAdapter.setItems(fragment.parseTitles(data));
                fragment.listView.setAdapter(fragment.labelAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
