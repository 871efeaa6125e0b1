package com.lorrenex.home;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages come from xiangdao.pages by position; the page count follows that list's size.
 */
class XiangdaoPagerAdapter extends android.support.v4.view.PagerAdapter {
    final Xiangdao xiangdao;
    XiangdaoPagerAdapter(Xiangdao xiangdao)
    {
        this.xiangdao = xiangdao;
    }

    // No state is saved
    @Override
    public Parcelable saveState() {
        return null;
    }

    // Adds the page for the position to the pager and returns it
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(xiangdao.pages.get(position));
        // The page view itself is the key returned, so the identity check further down matches it.
        return xiangdao.pages.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    // Removes the page for the position from the pager
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(xiangdao.pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the view is that key object itself.
        return view == object;
    }

    // Number of pages
    @Override
    public int getCount() {
        return xiangdao.pages.size();
    }

    @Override
    public void finishUpdate(View container) {
    }
}
