/*
 * Lets the user stretch a header view inside a ScrollView by dragging down, and springs it back on
 * release. On touch down, dispatchTouchEvent records the header's geometry. While moving, a
 * DampCalculator turns finger travel into a new header height. On release, a 200 ms Scroller run
 * goes from the header's bottom back to its height at touch down, and computeScroll lays the
 * header out frame by frame. setImageView must be called before any touch, because every touch
 * path reads the header.
 */
package com.lorrenex.plug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

public class DampView extends ScrollView{
    View imageView;
    int viewWidth;
    int viewHeight;
    int imageHeight;
    int startLeft;
    int startBottom;
    int maxDy;
    //拉出来的效果
    float touchX;
    float touchY;
    float downX;
    float downY;

    //滚动的
    int tops;

    //阻尼计算公式
    DampCalculator dampCalc;

    /**
     * Drives the rebound; while it runs, new touches are not used for stretching.
     */
    private Scroller scroller;
    /**
     * True from release until the next qualifying move; computeScroll resizes the header only
     * while it is set.
     */
    boolean recovering;

    private ScrollListener scrollListener = null;


    public DampView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            //获取当前偏移量
            int scrollX = scroller.getCurrX();
            int scrolly = scroller.getCurrY();

            // The Scroller's X runs from the header's left to 0 and its Y from the header's bottom
            // to its height at touch down, so the header is pinned to the top-left with that
            // bottom edge.
            imageView.layout(0, 0, imageView.getWidth() + scrollX, scrolly);
            invalidate();

            // During the rebound, its last frame included, the header's height follows too.
            if (recovering && scrolly > maxDy) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = scrolly;
                imageView.setLayoutParams(lp);
            }
        }
    }

    //回弹
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (!scroller.isFinished()) {
            // While the rebound runs, the event goes straight to ScrollView's own touch handling
            // and the header is left alone.
            ret = super.onTouchEvent(ev);
        } else {
            touchX = ev.getX();
            touchY = ev.getY();
            int top = imageView.getTop();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startLeft = imageView.getLeft();
                    startBottom = imageView.getBottom();
                    viewWidth = this.getWidth();
                    viewHeight = this.getHeight();
                    imageHeight = imageView.getHeight();

                    downX = touchX;
                    downY = touchY;

                    int maxEnlargeHeight = 200;
                    // Rebuilt on every touch down, with the header's bottom as the start and 200
                    // px below it as the farthest point.
                    dampCalc = new DampCalculator(this, imageView.getLeft(),
                            imageView.getBottom(), imageView.getLeft(),
                            imageView.getBottom() + maxEnlargeHeight);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (imageView.isShown() && imageView.getTop() >= 0) {
                        if (dampCalc != null) {
                            int dh = dampCalc.calculate(touchY - downY);

                            // Heights outside the range from the bottom at touch down to 200 px
                            // past the current bottom are dropped. The header therefore never
                            // shrinks below its resting size or jumps far in one move.
                            if (dh >= startBottom
                                    && dh <= imageView.getBottom() + 200) {
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                lp.height = dh;
                                imageView.setLayoutParams(lp);
                            }
                        }
                        recovering = false;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    recovering = true;
                    // A header 300 px tall at touch down that now ends at 420 runs from Y 420 by
                    // -120, back to 300, in 200 ms.
                    scroller.startScroll(imageView.getLeft(),
                            imageView.getBottom(),
                            0 - imageView.getLeft(),
                            imageHeight - imageView.getBottom(),
                            200);
                    invalidate();
                    break;
            }
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }


    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public int getTops() {
        return tops;
    }


    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public void setMaxDY(int maxDY) {
        this.maxDy = maxDY;
    }
}
