/*
 * Animates a view's height between zero and a fixed value by rewriting its layout height each
 * frame and requesting layout.
 */
package com.lorrenex.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandHeightAnimation extends Animation
{
    private int height;
    private View view;
    private boolean expanding;

    public ExpandHeightAnimation(View view, int height, boolean expanding) {
        super();
        this.view = view;
        this.height = height;
        this.expanding = expanding;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // Example with height 200 at interpolatedTime 0.25: expanding gives 50 and collapsing
        // gives 150; the int cast drops fractions.
        if (expanding)
            newHeight = (int)(height * interpolatedTime);
        else
            newHeight = (int)(height * (1.0f - interpolatedTime));

        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the animation framework that this animation changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
