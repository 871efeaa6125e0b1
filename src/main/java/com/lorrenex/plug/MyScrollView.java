/*
 * A ScrollView that passes each scroll position change, with the new and old offsets, to an
 * optional ScrollViewListener after its normal handling.
 */
package com.lorrenex.plug;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
   
	private ScrollViewListener scrollListener = null;  
  
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public MyScrollView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MyScrollView(Context context) {  
        super(context);  
    }  
  
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {  
        super.onScrollChanged(x, y, oldx, oldy);  
        // Nothing is notified until setScrollViewListener supplies a listener; passing null turns
        // notifications off again.
        if (scrollListener != null) {  
        	scrollListener.onScrollChanged(this, x, y, oldx, oldy);  
        }  
    }  
  
    /** 
     * ScrollView的滚动监听器 
     */  
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {  
    	scrollListener = scrollViewListener;  
    }  
}
