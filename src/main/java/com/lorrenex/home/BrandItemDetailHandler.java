/*
 * Handles the item-detail response for the item view activity. It hides the loading layout, parses
 * the JSON body and fills in the title, prices, intro, promo tag, buy button and description web
 * view that it was built with. The picture comes from data.info.pic_url when that is non-empty.
 * Otherwise the view is resized to the full screen width at two thirds of that height, and
 * data.item.pic_url is loaded instead. The buy button is wired through the activity with the
 * item's num_iid.
 */
package com.lorrenex.home;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BrandItemDetailHandler extends AsyncHttpResponseHandler {
	final ImageView picture;
	final BrandItemViewActivity activity;
	final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener;
	final TextView title;
	final TextView couponPrice;
	final TextView price;
	final TextView intro;
	final TextView promoTag;
	final Button buyButton;
	final WebView descView;
	BrandItemDetailHandler(BrandItemViewActivity activity,ImageView picture,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener,TextView title,
			TextView couponPrice,TextView price,TextView intro,TextView promoTag,Button buyButton,WebView descView){
		this.activity = activity;
		this.picture = picture;
		this.listener = listener;
		this.title = title;
		this.couponPrice = couponPrice;
		this.price = price;
		this.intro = intro;
		this.promoTag = promoTag;
		this.buyButton = buyButton;
		this.descView = descView;
	}
	@Override
	@Deprecated
	public void onSuccess(String string) {
		super.onSuccess(string);
		// The loading UI is hidden before parsing, so it disappears even when the body is
		// malformed.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.progressView.stopAnimation();

		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONObject item = data.getJSONObject("item");
			JSONObject info = data.getJSONObject("info");
			
			// An empty info picture falls back to the item's own picture; only this branch changes
			// the view's size.
			if(info.get("pic_url").toString().equals("")){
				ViewGroup.LayoutParams imageParams = picture.getLayoutParams();
				int pic_width = activity.screenWidth;
				imageParams.width = pic_width;
				 
				// Height is two thirds of the width, rounded up: a screenWidth of 1000 gives a
				// height of ceil(666.67) = 667.
				imageParams.height = (int) Math.ceil(2d/3 * imageParams.width);
				picture.setLayoutParams(imageParams);
				
				activity.imageLoader.displayImage(item.getString("pic_url").toString(),picture,activity.options,listener); 
			}else{
				activity.imageLoader.displayImage(info.getString("pic_url").toString(),picture,activity.options,listener);
			}
			// The item title goes to both the activity's title text and the detail title view.
			activity.titleText.setText(item.getString("title").toString());
			title.setText(item.getString("title").toString());
			
			// The coupon price is shown as received, while the original price gets a ¥ prefix and
			// a strike-through.
			couponPrice.setText(item.getString("coupon_price").toString());
			price.setText("¥"+item.getString("price").toString());
			price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			intro.setText(item.getString("intro").toString());
			promoTag.setText(item.getString("cu").toString());
			buyButton.setText("立即抢购");
			activity.setButtonClick(buyButton,item.getString("num_iid").toString());
			
			// The description HTML is wrapped by the activity and loaded as UTF-8 text.
			descView.loadData(activity.wrapHtml(item.getString("desc").toString()), "text/html; charset=utf-8",  "utf-8");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
