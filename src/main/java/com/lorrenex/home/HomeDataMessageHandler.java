/*
 * Rebuilds the home screen from the JSON reply carried in msg.obj. It lays out the "layout"
 * section into homeContainer, reloads the category and item adapters from "cate" and "items", and
 * caches the raw reply when it holds items. A failure while reading "data", "ad", "items" or
 * "cate" ends the update where it happens.
 */
package com.lorrenex.home;

import android.os.Message;

import com.lorrenex.util.HomeLayoutBuilder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataMessageHandler extends android.os.Handler{
    final HomeActivity activity;

    HomeDataMessageHandler(HomeActivity act){
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            JSONObject jo = new JSONObject(msg.obj.toString());
            JSONObject data = jo.getJSONObject("data");
            JSONArray ad = data.getJSONArray("ad");
            JSONArray items = data.getJSONArray("items");

            // The layout has its own try, so a missing or bad "layout" only empties homeContainer,
            // and the categories and items still refresh.
            try {
                JSONArray layouts = data.getJSONArray("layout");
                activity.homeContainer.removeAllViews();
                CachedFadeInImageListener cfl = new CachedFadeInImageListener();
                HomeLayoutBuilder hlb = new HomeLayoutBuilder(activity.getContext(), activity.imageLoader, activity.displayOptions, cfl, activity.windowManager);
                activity.homeContainer.addView(hlb.build(layouts));
            }catch (JSONException e){
                e.printStackTrace();
                activity.homeContainer.removeAllViews();
            }

            JsonParser jParser = new JsonParser(activity);

            //分类信息，转JSON
            JSONArray jArray2 = data.getJSONArray("cate");
            // The list is cleared before setData, so if the categories cannot be parsed the grid
            // is left with an emptied list.
            activity.categoryAdapter.data.clear();
            activity.categoryAdapter.setData(jParser.parseCategories(jArray2));
            activity.categoryAdapter.notifyDataSetChanged();

            //单品信息转化JSON处理
            activity.itemAdapter.data.clear();
            ArrayList<Map<String,String>> tmp = jParser.parseItems(items);
            // Only a reply with at least one item is written under "home_data", so an empty item
            // list never reaches the cache.
            if(tmp.size() != 0) {
                activity.dataCache.put("home_data", msg.obj.toString());
            }
            activity.itemAdapter.setData(tmp);
            activity.itemAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
