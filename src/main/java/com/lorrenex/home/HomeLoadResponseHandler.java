/*
 * Builds the home screen from a successful home-data reply. It fills homeContainer from the
 * "layout" section, sets up the banner gallery from "ad" with its dots and title, binds the
 * category grid to "cate", and shows the item grid from "items". It then hides the loading layout,
 * shows refreshGrid and stops the progress animation. The views it fills come in through the
 * constructor, while the adapters and containers belong to HomeActivity.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorrenex.util.HomeLayoutBuilder;
import com.lorrenex.plug.MyPagerGalleryView;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据加载HTTP响应处理器
 */
class HomeLoadResponseHandler extends AsyncHttpResponseHandler{
    final TextView titleView;
    final LinearLayout dotsLayout;
    final GridView grid;
    final View loadingView;
    final MyPagerGalleryView gallery;
    final HomeActivity activity;

    HomeLoadResponseHandler(HomeActivity act,MyPagerGalleryView ga,LinearLayout dots,TextView tvt,GridView gri, View loadView){
        activity = act;
        titleView = tvt;
        dotsLayout = dots;
        grid = gri;
        gallery = ga;
        loadingView = loadView;
    }

    @Override
    @Deprecated
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            JSONObject jo = new JSONObject(s);
            JSONObject data = jo.getJSONObject("data");
            JSONArray ad = data.getJSONArray("ad");
            JSONArray items = data.getJSONArray("items");

            // A missing or bad "layout" is printed and skipped before removeAllViews runs, so
            // homeContainer keeps what it had and the rest of the page still loads.
            try {
                JSONArray layouts = data.getJSONArray("layout");
                activity.homeContainer.removeAllViews();
                CachedFadeInImageListener cfl = new CachedFadeInImageListener();
                HomeLayoutBuilder hlb = new HomeLayoutBuilder(activity.getContext(), activity. imageLoader, activity.displayOptions, cfl, activity.windowManager);
                activity.homeContainer.addView(hlb.build(layouts));
            }catch (JSONException e){
                e.printStackTrace();
            }

            JsonParser jParser = new JsonParser(activity);

            // The ad array is parsed here and again on the next line, so the gallery and the click
            // bindings each get their own list built from the same data.
            gallery.setupGallery(activity.context, jParser.parseAds(ad), null, 3000, dotsLayout, R.drawable.dot_focused, R.drawable.dot_normal, titleView, activity.pageNumbers);
            activity.bindBannerClicks(gallery, jParser.parseAds(ad));
            JSONArray jArray2 = data.getJSONArray("cate");
            activity.categoryAdapter.setData(jParser.parseCategories(jArray2));
            grid.setAdapter(activity.categoryAdapter);
            // The load-more footer is added and the loading layout removed only after a successful
            // parse. On a JSON error the loading layout stays visible.
            activity.gridView.addFooterView(loadingView);
            ArrayList<Map<String,String>> tmp = jParser.parseItems(items);
            // Only a reply with at least one item is cached under "home_data".
            if(tmp.size() != 0) {
                activity.dataCache.put("home_data", s);
            }
            activity.itemAdapter.setData(tmp);
            activity.refreshGrid.setAdapter(activity.itemAdapter);
            // The loading layout is swapped for the grid only after both adapters have been set,
            // so the grid never appears without data.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.refreshGrid.setVisibility(View.VISIBLE);
            activity.progressView.stopAnimation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
