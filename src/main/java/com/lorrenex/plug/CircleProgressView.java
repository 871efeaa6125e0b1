/*
 * Draws a square ring-shaped progress indicator: a light grey full circle with an orange arc on
 * top. The arc's start angle comes from xProgress over xMaxProgress and its sweep from progress
 * over maxProgress. The setters change those fields and request a redraw through postInvalidate,
 * so they may be called off the UI thread. A repeating ValueAnimator is built in the constructor,
 * and both of its listeners receive this view. The hint strings are only stored and returned.
 */
package com.lorrenex.plug;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 实现圆形进度条
 */

public class CircleProgressView extends View {

    private final int padX = 2;
    private final int padY = 2;
    private final Paint arcPaint;
    private final RectF arcBounds;
    private final Context context;
    private String hint1, hint2;
    private ValueAnimator animator;
    private int maxProgress = 100;
    int progress = 0;
    int spareProgress = 0;
    private int xMaxProgress = 100;
    int xProgress = 0;
    int extraProgress = 0;

    public CircleProgressView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        arcBounds = new RectF();
        arcPaint = new Paint();
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new ProgressAnimatorListener(this));
        animator.addUpdateListener(new ProgressUpdateListener(this));
    }

    public void stopAnimation() {
        animator.end();
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public String getmTxtHint1(){
        return hint1;
    }

    public String getmTxtHint2(){
        return hint2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts on every attach. It counts 0 to 100 linearly over 800 ms and repeats without end
        // until stopAnimation is called or the view is detached.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        // Uses the shorter side for both dimensions so the ring stays circular; a 300 by 200 view
        // gets a 200 by 200 ring at its top-left.
        if (mWidth != mHeight) {
            int min = Math.min(mWidth, mHeight);
            mWidth = min;
            mHeight = min;
        }
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.rgb(233, 233, 233));
        canvas.drawColor(Color.TRANSPARENT);

        arcPaint.setStrokeWidth(2);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Insets the bounds by 1 px, half the 2 px stroke, so the outline is not clipped at the
        // view's edges.
        arcBounds.left = 1;  //左上角x
        arcBounds.top = 1;  //左上角y
        arcBounds.right = mWidth - 1; //右下角x
        arcBounds.bottom = mHeight - 1; //右下角y
        canvas.drawArc(arcBounds, -90, 360, false, arcPaint);
        arcPaint.setColor(Color.rgb(248, 96, 48));
        //参数一是RectF对像，一个矩形区域椭圆形的界限用来定义在形状、大小、电弧，
        //即弧的轮廓是由一个椭圆
        canvas.drawArc(arcBounds, ((float) xProgress / xMaxProgress * 360 - 90), (((float) progress / maxProgress) * 360), false, arcPaint);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setProgressNotInUiThread(int progress){
        this.progress = progress;
        postInvalidate();
    }

    public void setXProgress(int x) {
        Log.d("juanpi", progress + " " + xProgress);
        // Moves the arc's start to x and shortens its sweep by x. With both maximums at 100,
        // xProgress 0 and progress 80, a call with 30 gives start 30 and sweep 50, so the arc
        // still ends at 80. Each call subtracts from the current progress.
        progress = progress - x;
        xProgress = x;
        postInvalidate();
    }

    public void setmTxtHint1(String hint1){
        this.hint1 = hint1;
    }

    public void setmTxtHint2(String hint2){
        this.hint2 = hint2;
    }
}
