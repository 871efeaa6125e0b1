/*
 * Pull-to-refresh web view that gives its inner web view the id web. Once a scroll container is
 * set, it ignores touches while that container is scrolled away from the top.
 */
package com.lorrenex.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.taoyoux010.R;

public class PulltorefreshWebViews extends PullToRefreshWebView {
	private ViewGroup scrollContainer;
	 
    public PulltorefreshWebViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page's web view is the one the screen looks up as R.id.web.
        getRefreshableView().setId(R.id.web);
    }
 
    /**
     * 获取到父类可以滚动的ScrollView
     */
    public ViewGroup getViewGroup() {
        return scrollContainer;
    }
 
    /**
     * With a container at scrollY 0 or 1, touches go to the pull-to-refresh handling; at 2 or
     * more, this returns false and leaves them unhandled. Without a container, the default
     * handling always runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollContainer != null) {
            return scrollContainer.getScrollY() > 1 ? false : super.onTouchEvent(event);

        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置父类可以滚动的ScrollView
     */
    public void setViewGroup(ViewGroup parentScrollView) {
        this.scrollContainer = parentScrollView;
    }

}
