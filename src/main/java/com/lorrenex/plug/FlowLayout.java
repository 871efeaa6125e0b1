/*
 * Measures and places the children with one shared wrap rule: a child starts a new row when the
 * current row already holds a child and adding the spacing and the child's margin-inclusive width
 * would pass the content width. onMeasure finds the widest row and adds up the row heights, and
 * onLayout walks the children again with the measured sizes to place them. GONE children are
 * skipped in both passes and take no spacing.
 */
package com.lorrenex.plug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit in
 * the width left. Children carry MarginLayoutParams; spacings are raw pixels between children
 * (horizontal) and between rows (vertical).
 */
public class FlowLayout extends ViewGroup {

	private int horizontalSpacing;

	private int verticalSpacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a width limit everything goes in one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int width = 0;
		int height = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		// lineEmpty lets the first child of a row stay there even when it is wider than the limit,
		// so no row is ever empty.
		boolean lineEmpty = true;

		for (int i = 0, count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// With maxWidth 100, spacing 10 and three children 40 wide, the first row holds 40 +
			// 10 + 40 = 90, and the third child would need 140, so it starts a second row.
			if (!lineEmpty && lineWidth + horizontalSpacing + childWidth > maxWidth) {
				width = Math.max(width, lineWidth);
				// Rows are separated by one verticalSpacing, and no spacing follows the last row.
				height += lineHeight + verticalSpacing;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += (lineEmpty ? 0 : horizontalSpacing) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			lineEmpty = false;
		}
		width = Math.max(width, lineWidth);
		height += lineHeight;

		// resolveSize keeps the size within an EXACTLY or AT_MOST limit from the parent.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int right = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		boolean lineEmpty = true;

		for (int i = 0, count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// right is measured from the left edge like x, so this test matches the one in
			// onMeasure.
			if (!lineEmpty && x + horizontalSpacing + childWidth > right) {
				x = getPaddingLeft();
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
				lineEmpty = true;
			}
			if (!lineEmpty) {
				x += horizontalSpacing;
			}
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			// x advances by the width including both margins, while the child itself gets only its
			// measured width.
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			lineEmpty = false;
		}
	}

	/**
	 * Params that fail this check are converted by generateLayoutParams(p), so the casts to
	 * MarginLayoutParams hold.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
