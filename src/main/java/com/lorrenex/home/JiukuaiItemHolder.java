/*
 * Holds the child views of one product row. The adapter's getView fills these fields once per
 * inflated row and reads them back when the row is recycled.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JiukuaiItemHolder  {
	final JiukuaiItemAdapter owner;

	public JiukuaiItemHolder(JiukuaiItemAdapter owner){
		this.owner = owner;
	}
    TextView titleView ; 
    ImageView imageView ; 
    View itemBottom ; 
    TextView priceView; // 价格 
    TextView couponPriceView ;  // 优惠卷后的价格 ; 
    LinearLayout priceBottom ; 
    ImageView newsIcon ;
    LinearLayout quanLayout;
    TextView quanPriceView;
    TextView quanTitleView; 
    
}
