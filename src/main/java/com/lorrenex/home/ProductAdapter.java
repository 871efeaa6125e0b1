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

 /**
  * Grid adapter over item maps. setItems must be called before the grid asks for getCount. Each
  * row needs the keys times, isq, title, pic_url, price and coupon_price, and also quan when isq
  * is "1".
  */
 class ProductAdapter extends BaseAdapter {

  private Context context;

  ArrayList<Map<String, String>> items;

  final ShijiuActivity activity;

  private ImageLoadingListener imageLoadListener = new ImageFadeListener();

   public ProductAdapter(ShijiuActivity activity, Context mContext) {
    this.activity = activity;
    this.context = mContext;
  }

  public void setItems(ArrayList<Map<String, String>> result) {

    this.items = result;

  }

  @Override
  public int getCount() {

    return this.items.size();

  }

  @Override
  public Object getItem(int position) {

    return this.items.get(position);

  }

  @Override
  public long getItemId(int position) {

    // The position is used as the id, so ids shift when items are inserted earlier in the list.
    return position;

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ProductViewHolder hodler;

    // Rows are inflated once and then recycled. The holder saves repeating findViewById on each
    // bind.
    if (convertView == null) {

      hodler = new ProductViewHolder(this);

      convertView = View.inflate(this.context, R.layout.home_item, null);

      hodler.title = ((TextView) convertView.findViewById(R.id.title));

      hodler.image = ((ImageView) convertView.findViewById(R.id.img));

      hodler.itemBottom = convertView.findViewById(R.id.itembottom);

      hodler.price = ((TextView) convertView.findViewById(R.id.price));

      hodler.couponPrice = ((TextView) convertView.findViewById(R.id.coupon_price));

      hodler.priceBottom = ((LinearLayout) convertView.findViewById(R.id.price_bottom));

      hodler.newsBadge = ((ImageView) convertView.findViewById(R.id.news));

      hodler.quanLayout = ((LinearLayout) convertView.findViewById(R.id.quan));

      hodler.quanPrice = ((TextView) convertView.findViewById(R.id.quan_price));

      hodler.quanTitle = ((TextView) convertView.findViewById(R.id.quan_title));

      convertView.setTag(hodler);

    } else {

      hodler = (ProductViewHolder) convertView.getTag();

    }
    // Both branches set visibility because a recycled row keeps the previous item's state. A
    // missing "times" or "isq" throws.
    if (((String) ((Map) this.items.get(position)).get("times")).equals("1")) {
      hodler.newsBadge.setVisibility(View.VISIBLE);
    } else{
      hodler.newsBadge.setVisibility(View.GONE);
    }

    if (((String) ((Map) this.items.get(position)).get("isq")).equals("1")) {
      hodler.quanLayout.setVisibility(View.VISIBLE);
      hodler.quanPrice.setText(this.items.get(position).get("quan").toString());
    }else{
      hodler.quanLayout.setVisibility(View.GONE);
    }

    hodler.title.setText(this.items.get(position).get("title").toString());

    //这里调用了显示图片类的displayImage()方法，有了这个方法，可以省去写很多代码，简便了许多。
    this.activity.imageLoader.displayImage(this.items.get(position).get("pic_url").toString(), hodler.image, this.activity.options, imageLoadListener);

    ViewGroup.LayoutParams imag = hodler.image.getLayoutParams();
    // The image is a square half the screen wide, rounded up: 1081 px gives 541 by 541.
    imag.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    imag.height = imag.width;
    hodler.image.setLayoutParams(imag);

    ViewGroup.LayoutParams itemBottomParams = hodler.title.getLayoutParams();
    // Title and price row use the same half width so they line up under the image.
    itemBottomParams.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    hodler.title.setLayoutParams(itemBottomParams);

    hodler.price.setText('¥' + this.items.get(position).get("price").toString());
    hodler.couponPrice.setText('¥' + this.items.get(position).get("coupon_price").toString());
    hodler.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    ViewGroup.LayoutParams priceBottomParams = hodler.priceBottom.getLayoutParams();
    priceBottomParams.width = ((int) Math.ceil(0.5D * this.activity.screenWidth));
    hodler.priceBottom.setLayoutParams(priceBottomParams);

    return convertView;

  }
}
