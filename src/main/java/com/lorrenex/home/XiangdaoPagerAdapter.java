package com.lorrenex.home;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages come from xiangdao.pages by position; the page count follows that list's size.
 */
class XiangdaoPagerAdapter extends android.support.v4.view.ay {
    final Xiangdao xiangdao;
    XiangdaoPagerAdapter(Xiangdao xiangdao)
    {
        this.xiangdao = xiangdao;
    }

    // No state is saved
    @Override
    public Parcelable a() {
        return null;
    }

    // Adds the page for the position to the pager and returns it
    @Override
    public Object a(View container, int position) {
        ((ViewPager) container).addView((View) xiangdao.pages.get(position));
        // The page view itself is the key returned, so the identity check further down matches it.
        return xiangdao.pages.get(position);
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void a(View container) {
    }

    // Removes the page for the position from the pager
    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) xiangdao.pages.get(position));
    }

    @Override
    public boolean a(View view, Object object) {
        // True only when the view is that key object itself.
        return view == object;
    }

    // Number of pages
    @Override
    public int b() {
        return xiangdao.pages.size();
    }

    @Override
    public void b(View container) {
    }
}
