/*
 * Fills an item screen from the JSON reply to an item-detail request: its data object supplies the
 * picture, titles, prices, coupon amount, buy-button label, favourite state, coupon condition and
 * an HTML description. It also writes num_iid into the activity's cachedUrl, which
 * FavorClickListener later sends, and binds the buy button and coupon layout through the activity.
 * The loading layout is hidden before parsing, so a bad reply leaves a partly filled screen rather
 * than a spinner.
 */
package com.lorrenex.home;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

class ItemDetailHandler extends AsyncHttpResponseHandler{

	final ItemViewActivity activity;
	final ImageView imageView;
	final ImageLoadingListener loadingListener;
	final TextView titleView;
	final TextView couponPriceView;
	final TextView priceView;
	final TextView quanView;
	final Button buyButton;
	final LinearLayout favorOffLayout;
	final LinearLayout favorOnLayout;
	final LinearLayout shopLayout;
	final TextView quanConditionView;
	final LinearLayout quanLayout;
	final TextView quanPriceView;
	final WebView descWebView;
	
	
	ItemDetailHandler(ItemViewActivity activity,ImageView imageView,ImageLoadingListener loadingListener,TextView titleView,TextView couponPriceView,TextView priceView,TextView quanView,Button buyButton,LinearLayout favorOffLayout,LinearLayout favorOnLayout,LinearLayout shopLayout,TextView quanConditionView,LinearLayout quanLayout,TextView quanPriceView,WebView descWebView){
		this.activity = activity;
		this.imageView = imageView;
		this.loadingListener = loadingListener;
		this.titleView = titleView;
		this.couponPriceView = couponPriceView;
		this.priceView = priceView;
		this.quanView = quanView;
		this.buyButton = buyButton;
		this.favorOffLayout = favorOffLayout;
		this.favorOnLayout = favorOnLayout;
		this.shopLayout = shopLayout;
		this.quanConditionView = quanConditionView;
		this.quanLayout = quanLayout;
		this.quanPriceView = quanPriceView;
		this.descWebView = descWebView;
	}
	
	
	@Override
	@Deprecated
	public void onSuccess(String content) {
		super.onSuccess(content);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.progressView.stopAnimation();
		
		try {
			JSONObject JSON_itemDetail = new JSONObject(content);
			
			JSONObject JSON_result = JSON_itemDetail.getJSONObject("data");
			activity.imageLoader.displayImage(JSON_result.getString("pic_url").toString(),imageView,activity.displayOptions,loadingListener);
			// The title goes both to the activity's own titleView and to the one passed in.
			activity.titleView.setText(JSON_result.getString("title").toString());
			titleView.setText(JSON_result.getString("title").toString());
			couponPriceView.setText(JSON_result.getString("coupon_price").toString());
			priceView.setText("¥" + JSON_result.getString("price").toString());
			priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			quanView.setText(JSON_result.getString("quan").toString() + "元");
			// A shop_type of "B" picks one buy-button label and any other value picks the other.
			if(JSON_result.getString("shop_type").toString().equals("B")){
				buyButton.setText("去天猫抢购");
			}else{
				buyButton.setText("去淘宝抢购");
			}
			// Only the "1" case changes these layouts, hiding the shop layout as well; otherwise
			// they keep the state they already had.
			if(JSON_result.getString("is_favor").toString().equals("1")){
				favorOffLayout.setVisibility(View.GONE);
				favorOnLayout.setVisibility(View.VISIBLE);
				shopLayout.setVisibility(View.GONE);
			}
			quanConditionView.setText(JSON_result.getString("Quan_condition").toString());
			
			// Must be set here before a favourite click can send a real item id.
			activity.cachedUrl = JSON_result.getString("num_iid").toString();
			activity.bindButtonClick(buyButton,JSON_result.getString("num_iid").toString());
			activity.bindLayoutClick(quanLayout,JSON_result.getString("quanurl").toString());
			
			// The coupon layout and price are only ever made visible in this method, never hidden.
			if(JSON_result.getString("isq").toString().equals("1")){
				quanLayout.setVisibility(View.VISIBLE);
				quanPriceView.setVisibility(View.VISIBLE);
			}
			
			// The desc fragment is passed through the activity's wrapHtml and loaded into the web
			// view as UTF-8 HTML.
			descWebView.loadData(activity.wrapHtml(JSON_result.getString("desc").toString()),"text/html; charset=utf-8","utf-8");
			
		} catch (JSONException e) {
			// getString throws on a missing key, so filling stops there: views set earlier keep
			// their new values and later ones stay unchanged.
			e.printStackTrace();
		}
	}
}
