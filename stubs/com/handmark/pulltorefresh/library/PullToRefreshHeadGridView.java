/*
 * A small stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no
 * registry serves: a GridViewWithHeaderAndFooter that refreshes on a pull down.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class PullToRefreshHeadGridView extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

	public PullToRefreshHeadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The grid takes the column count and spacings given on this view in the layout. */
	@Override
	protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		GridViewWithHeaderAndFooter grid = new GridViewWithHeaderAndFooter(context);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.numColumns });
			if (a.hasValue(0)) {
				grid.setNumColumns(a.getInt(0, 1));
			}
			a.recycle();
			a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.horizontalSpacing });
			grid.setHorizontalSpacing(a.getDimensionPixelSize(0, 0));
			a.recycle();
			a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.verticalSpacing });
			grid.setVerticalSpacing(a.getDimensionPixelSize(0, 0));
			a.recycle();
		}
		return grid;
	}
}
