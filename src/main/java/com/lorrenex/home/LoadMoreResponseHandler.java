package com.lorrenex.home;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreResponseHandler extends AsyncHttpResponseHandler{
    final LoadMoreListener owner;

    LoadMoreResponseHandler(LoadMoreListener l){
        owner = l;
    }

    @Override
    @Deprecated
    public void onSuccess(String s) {
        super.onSuccess(s);
        // The flag is reset before parsing, so a JSON error still lets the next load start.
        owner.activity.page = 1;
        try {
            JSONObject jo = new JSONObject(s);
            JSONObject data = jo.getJSONObject("data");
            JSONArray ad = data.getJSONArray("ad");
            JSONArray items = data.getJSONArray("items");

            JsonParser jParser = new JsonParser(owner.activity);

            //单品信息转化JSON处理
            owner.activity.itemAdapter.data.addAll(owner.activity.itemAdapter.data.size(),jParser.parseItems(items));

            owner.activity.itemAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the footer text comes back and the loading row hides even when the
        // page cannot be read.
        owner.footerText.setVisibility(View.VISIBLE);
        owner.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    @Deprecated
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // The page did not come: the next load asks for it again.
        owner.activity.page = 1;
        owner.activity.pageIndex = owner.activity.pageIndex - 1;
        owner.footerText.setVisibility(View.VISIBLE);
        owner.loadingLayout.setVisibility(View.GONE);
    }
}
