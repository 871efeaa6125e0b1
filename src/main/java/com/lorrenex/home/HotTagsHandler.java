/*
 * Builds the hot-tag strip from a response: a bold heading TextView is added to the fragment's
 * flowLayout, followed by one clickable TextView per entry of the "data" array. Each tag shows its
 * "k" text, is styled by its "r" field, and gets a HotTagClickListener holding this handler and
 * the tag's JSON.
 */
package com.lorrenex.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taoyoux010.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotTagsHandler extends AsyncHttpResponseHandler
{
    final SuggestFragment fragment;
    HotTagsHandler(SuggestFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject result = new JSONObject(content);
            JSONArray hotData = result.getJSONArray("data");
            // One MarginLayoutParams instance, with a 10 px margin on each side, is passed to the
            // heading and every tag.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin= 10;
            TextView textView = new TextView(fragment.context);
            textView.setText("热搜标签：");
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(true);
            // Views are added after whatever flowLayout already holds.
            fragment.flowLayout.addView(textView,layoutParams);
            int hotCount = hotData.length();
            // A JSONException partway through leaves the tags added so far in place.
            for(int k=0;k < hotCount;k++){
                JSONObject ret = hotData.getJSONObject(k);
                TextView childTextView = new TextView(fragment.context);
                // An "r" of exactly "1" gets the _r background and reds colour. Any other value
                // gets the plain background and black.
                if(ret.getString("r").toString().equals("1")){
                    childTextView.setBackground(fragment.context.getResources().getDrawable(R.drawable.search_resou_style_r));
                    childTextView.setTextColor(fragment.context.getResources().getColor(R.color.reds));
                }else{
                    childTextView.setBackground(fragment.context.getResources().getDrawable(R.drawable.search_resou_style));
                    childTextView.setTextColor(fragment.context.getResources().getColor(R.color.black));
                }
                childTextView.setText(ret.getString("k").toString());
                childTextView.setPadding(10,5,10,5);
                childTextView.setTextSize(12);
                // The listener reads the tag's "k" again at click time and reaches the fragment
                // through this handler.
                childTextView.setOnClickListener(new HotTagClickListener(this,ret));
                fragment.flowLayout.addView(childTextView,layoutParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
