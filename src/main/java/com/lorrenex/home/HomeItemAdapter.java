/*
 * Binds item maps with values under title, pic_url, price, coupon_price, times, isq and quan into
 * home_item rows. Each row's holder is cached in the view tag, and every getView rebinds all text
 * and badge visibility, then sizes the image, title and price strip from half the screen width
 * that HomeActivity supplies.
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

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

class HomeItemAdapter extends BaseAdapter{

	ArrayList<Map<String, String>> data;
	final HomeActivity activity;
	private Context context;
	private ImageLoadingListener defListener;
	
	public HomeItemAdapter(HomeActivity activity,Context context){
		this.activity = activity;
		this.context = context;
		defListener = new CachedFadeInImageListener();
	}
	
	/**
	 * Stores the list reference only; callers refresh the widget themselves, and getCount needs
	 * the list set first.
	 */
	public void setData(ArrayList<Map<String, String>> data){
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HomeItemHolder holder = null;
		if(view == null){
			holder = new HomeItemHolder(HomeItemAdapter.this);
			view = View.inflate(context, R.layout.home_item,null);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.imageView = (ImageView) view.findViewById(R.id.img);
			holder.bottomView = view.findViewById(R.id.itembottom);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			holder.couponPriceView = (TextView) view.findViewById(R.id.coupon_price);
			holder.priceBottomLayout = (LinearLayout) view.findViewById(R.id.price_bottom);
			holder.newsView = (ImageView) view.findViewById(R.id.news);
			holder.quanLayout = (LinearLayout) view.findViewById(R.id.quan);
			holder.quanPriceView = (TextView) view.findViewById(R.id.quan_price);
			holder.quanTitleView = (TextView) view.findViewById(R.id.quan_title);
			view.setTag(holder);
		}else{
			holder = (HomeItemHolder)view.getTag();
		}
		
		// Each map must carry a times value; "1" shows the news badge and anything else hides it,
		// which also clears a badge left on a recycled row.
		if(data.get(position).get("times").equals("1")){
			holder.newsView.setVisibility(View.VISIBLE);
		}else{
			holder.newsView.setVisibility(View.GONE);
		}
		
		// When isq is "1" the coupon layout shows with the quan amount; otherwise it is hidden so
		// a recycled row does not keep the previous item's coupon.
		if(data.get(position).get("isq").equals("1")){
			holder.quanLayout.setVisibility(View.VISIBLE);
			holder.quanPriceView.setText(data.get(position).get("quan").toString());
		}else{
			holder.quanLayout.setVisibility(View.GONE);
		}
		holder.titleView.setText(data.get(position).get("title").toString());
		
		// The tag holds the URL last requested for this image view, so a recycled row already
		// showing the same picture skips another displayImage call.
		if(!data.get(position).get("pic_url").toString().equals(holder.imageView.getTag())){
			activity.imageLoader.displayImage(data.get(position).get("pic_url").toString(),holder.imageView,activity.displayOptions,defListener);
			holder.imageView.setTag(data.get(position).get("pic_url").toString());
		}
		
		ViewGroup.LayoutParams imageViewParams = holder.imageView.getLayoutParams();
		// Half the screen width rounded up: a 1080 px width gives 540, a 1081 px width gives
		// ceil(540.5) = 541. The same value makes the image square and sets the width of the title
		// and price strip so the three line up.
		int normalSize = (int)Math.ceil(activity.screenWidth * 0.5);
		imageViewParams.width = normalSize;
		imageViewParams.height = normalSize;
		holder.imageView.setLayoutParams(imageViewParams);
		
		ViewGroup.LayoutParams titleParams = holder.titleView.getLayoutParams();
		titleParams.width = normalSize;
		holder.titleView.setLayoutParams(titleParams);
		
		holder.priceView.setText("¥" + data.get(position).get("price").toString());
		holder.couponPriceView.setText("¥" + data.get(position).get("coupon_price").toString());
		// setFlags replaces all paint flags, so anti-aliasing is set again alongside the
		// strike-through that marks the original price; the coupon price keeps its plain paint.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		
		ViewGroup.LayoutParams priceParams = holder.priceBottomLayout.getLayoutParams();
		priceParams.width = normalSize;
		holder.priceBottomLayout.setLayoutParams(priceParams);

		
		return view;
	}

}
