/*
 * A ScrollView that enlarges the first view of its content as the user drags down while scrolled
 * to the top, and animates it back on release. After inflation it finds that header, turns off
 * over-scroll and listens to its own touches. The header's measured size is captured on the first
 * touch and serves as the resting size for setZoom and animateBack. Once a pull starts, the
 * pulling flag skips the top-of-scroll check until release.
 */
package com.lorrenex.plug;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

@SuppressLint("NewApi")
public class DropZoomScrollView extends ScrollView implements View.OnTouchListener {

    // 主ImageView的宽度
    private int contentWidth;
    // 主ImageView的高度
    private int contentHeight;

    // 顶部下拉放大的ImageView
    private View contentView;

    // 记录首次按下位置
    private float touchStartY = 0;
    // 是否正在下拉
    private Boolean pulling = false;

    private ZoomScrollListener scrollListener = null;

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initChildView() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The header is the first child of the ScrollView's single child, which must be a
        // ViewGroup; without it no touch listener is set and no zoom happens.
        if (getChildAt(0) != null) {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildAt(0) != null) {
                contentView = vg.getChildAt(0);
                setOnTouchListener(this);
            }
        }
    }

    /**
     * 执行回弹动画
     */
    public void animateBack() {
        // f is how far the header now exceeds its resting height. The duration is 1 ms per pixel,
        // so a 150 px stretch returns in 150 ms. DropZoomUpdateListener receives that distance.
        float f = contentView.getMeasuredHeight() - this.contentHeight;
        ValueAnimator animator = ObjectAnimator
                .ofFloat(new float[]{0.0F, 1.0F})
                .setDuration((long) (1.0F * f));
        animator.addUpdateListener(
                new DropZoomUpdateListener(this, f));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        // Retried on each touch until both sizes are positive, so a touch before layout does not
        // lock in zero.
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = contentView.getMeasuredWidth();
            contentHeight = contentView.getMeasuredHeight();
        }

        switch (ev.getAction()) {
            //--------------------手指松开
            case MotionEvent.ACTION_UP:
                pulling = false;
                animateBack();
                break;

            //--------------------手指按下并且移动----------------------------
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    //--------------------scrollview没滚到顶部-----------------
                    if (getScrollY() != 0) {
                        return false;
                    } else {
                        // The first move seen at the top sets the baseline, so that move yields
                        // zero distance and already switches to pulling.
                        touchStartY = ev.getY();
                    }
                }
                // Travel is damped to 60 percent: a 100 px drag gives 60, and setZoom receives 62,
                // making the header 62 px taller.
                int i = (int) ((ev.getY() - touchStartY) * 0.6);//----------移动的距离（开始到结束的距离）
                //--------------------往下滑动底部，拉伸效果-------------------
                if (i >= 0) {
                    pulling = true;
                    setZoom(i + 2);
                    // Stops parents intercepting and consumes the event so the ScrollView does not
                    // scroll while stretching. Upward travel falls through to return false, so
                    // normal scrolling happens.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * ScrollView的滚动监听器
     */
    public void setScrollViewListener(ZoomScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    /**
     * 主容器放大
     */
    public void setZoom(float f) {
        // Ignored until onTouch has captured a positive resting size. f is added to that size, not
        // to the current height.
        if (contentHeight > 0 && contentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = (int) (f + this.contentHeight);
            contentView.setLayoutParams(layoutParams);
        }
    }

}
