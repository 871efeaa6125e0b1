/*
 * Applies a pull-to-refresh reply: it resets pageIndex to 1, replaces the category and item lists
 * with the new first page, and ends the refresh on refreshGrid whether the reply is read,
 * unreadable, or the request fails.
 */
package com.lorrenex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PullRefreshResponseHandler extends AsyncHttpResponseHandler{
    final PullRefreshListener owner;

    PullRefreshResponseHandler(PullRefreshListener p){
        owner = p;
    }

    @Override
    @Deprecated
    public void onSuccess(String s) {
        super.onSuccess(s);
        // Reset before parsing, so the next load-more asks for page 2 (pageIndex 1 + 1) even when
        // this reply cannot be read.
        owner.activity.pageIndex = 1;
        try {
            JSONObject jo = new JSONObject(s);
            JSONObject data = jo.getJSONObject("data");
            JSONArray ad = data.getJSONArray("ad");
            JSONArray items = data.getJSONArray("items");

            JsonParser jParser = new JsonParser(owner.activity);

            //分类信息，转JSON
            JSONArray jArray2 = data.getJSONArray("cate");
            // The old lists are cleared before setData replaces them. If parsing fails after this
            // point, the grid keeps an emptied list.
            owner.activity.categoryAdapter.data.clear();
            owner.activity.categoryAdapter.setData(jParser.parseCategories(jArray2));
            owner.activity.categoryAdapter.notifyDataSetChanged();

            //单品信息转化JSON处理
            owner.activity.itemAdapter.data.clear();
            owner.activity.itemAdapter.setData(jParser.parseItems(items));
            owner.activity.itemAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the pull indicator is released on bad JSON as well as on success;
        // onFailure releases it when the request fails.
        owner.activity.refreshGrid.onRefreshComplete();
    }

    @Override
    @Deprecated
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        owner.activity.refreshGrid.onRefreshComplete();
    }
}
