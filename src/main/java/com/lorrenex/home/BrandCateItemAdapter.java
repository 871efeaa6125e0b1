/*
 * Binds a list of string maps, one per product, to cells with a title, a picture, an original
 * price and a coupon price, loading pictures through the activity's image loader. Each cell is
 * inflated once and reused through a holder kept in the view tag. Each bind sizes the picture to
 * half the activity's screen width at two thirds of that height. The title and the price row get
 * that same width, so neither is wider than the picture.
 */
package com.lorrenex.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class BrandCateItemAdapter extends BaseAdapter {
	final BrandCateItemActivity activity;
	ArrayList<Map<String, String>> items;
	private Context context;
	private   com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer=new HomeFadeInListener();
	public BrandCateItemAdapter(BrandCateItemActivity a,Context context) { 
		this.activity = a;
		this.context=context;
	}
	public void setItems(ArrayList<Map<String, String>> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		 
		BrandCateItemHolder holder = null;
		// Child views are looked up only when a cell is first inflated; recycled cells get them
		// from the holder in the tag.
		if (convertView == null) {
			holder = new BrandCateItemHolder(this);
			convertView = View.inflate(context, R.layout.home_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.picture = (ImageView) convertView.findViewById(R.id.img);
			holder.bottom = (View) convertView.findViewById(R.id.itembottom);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.couponPrice = (TextView) convertView.findViewById(R.id.coupon_price);
			holder.priceBottom = (LinearLayout) convertView.findViewById(R.id.price_bottom);
			holder.newsIcon = (ImageView) convertView.findViewById(R.id.news);
			holder.quan = (LinearLayout) convertView.findViewById(R.id.quan);
			holder.quanPrice = (TextView) convertView.findViewById(R.id.quan_price);
			holder.quanTitle  = (TextView) convertView.findViewById(R.id.quan_title);
			convertView.setTag(holder);
			
		} else {
			holder = (BrandCateItemHolder) convertView.getTag();
		}
		
		// Each map must hold the title, pic_url, price and coupon_price keys; a missing key yields
		// null, and toString then throws.
		holder.title.setText(items.get(index).get("title").toString());
		activity.imageLoader.displayImage(items.get(index).get("pic_url").toString(),holder.picture,activity.options,displayer);
		
		ViewGroup.LayoutParams imageParams = holder.picture.getLayoutParams();
		// Picture width is half the screen width rounded up, and height is two thirds of that
		// rounded up: a screenWidth of 1000 gives a width of 500 and a height of ceil(333.33…) =
		// 334.
		int pic_width = (int) Math.ceil(activity.screenWidth * 0.50);
		imageParams.width = pic_width;
		double heightRate = 0.6666666666666667;
		imageParams.height = (int) Math.ceil(heightRate * pic_width);
		holder.picture.setLayoutParams(imageParams);
		
		// The title takes the picture's width, so its text wraps within that width.
		ViewGroup.LayoutParams titleParams = holder.title.getLayoutParams();
		titleParams.width = pic_width;
		holder.title.setLayoutParams(titleParams);
		
		// Both prices get a leading ¥; only the original price is drawn struck through.
		holder.price.setText("¥"+items.get(index).get("price").toString());
		holder.couponPrice.setText("¥"+items.get(index).get("coupon_price").toString());
		// setFlags replaces the paint's flags rather than adding to them, so this sets
		// strike-through plus anti-aliasing on every bind, recycled cells included.
		holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		
		// The price row gets the same width as the picture and title.
		ViewGroup.LayoutParams priceBottomParams = holder.priceBottom.getLayoutParams();
		priceBottomParams.width = pic_width;
		holder.priceBottom.setLayoutParams(priceBottomParams);
		
		return convertView;
	}

}
