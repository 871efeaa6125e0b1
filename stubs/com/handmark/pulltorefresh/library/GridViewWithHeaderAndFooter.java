/*
 * A small stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no
 * registry serves: a GridView with full-width header rows above its items and footer rows below.
 *
 * The grid is given a private adapter that lays out, one row each, every header, then the app's
 * items (the last row padded with empty cells), then every footer. A header or footer sits in the
 * first cell of its row, in a frame as wide as the grid; the other cells of the row are empty and
 * as tall as the row. Item clicks reach the app's listener with the app adapter's indices.
 * getAdapter() is null until the app sets an adapter, then the row adapter, whose
 * getWrappedAdapter() is the app's (the framework reads getAdapter() with grid positions).
 */
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class GridViewWithHeaderAndFooter extends GridView {

	/** Set from the GridView constructor too, so it has no initializer. */
	private int requestedColumns;
	private final ArrayList<FullRow> headers = new ArrayList<FullRow>();
	private final ArrayList<FullRow> footers = new ArrayList<FullRow>();
	private final RowAdapter rows = new RowAdapter();
	private ListAdapter appAdapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		headers.add(new FullRow(view));
		rowsChanged();
	}

	public void addFooterView(View view) {
		footers.add(new FullRow(view));
		rowsChanged();
	}

	/** Headers and footers show once an adapter is set. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (rows == null) {
			super.setAdapter(adapter);
			return;
		}
		appAdapter = adapter;
		rows.setInner(adapter);
		super.setAdapter(adapter == null ? null : rows);
	}

	@Override
	public void setNumColumns(int numColumns) {
		requestedColumns = numColumns;
		super.setNumColumns(numColumns);
		if (rows != null) {
			rows.notifyDataSetChanged();
		}
	}

	/** Clicks reach the app's listener with its adapter's index; header, footer and empty cells are not passed on. */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (appAdapter == null) {
			return super.performItemClick(view, position, id);
		}
		int index = position - headerCells();
		if (index < 0 || index >= appAdapter.getCount()) {
			return false;
		}
		return super.performItemClick(view, index, id);
	}

	/** Empty cells take the height of the row's cells before them, so they are measured anew each layout. */
	@Override
	protected void layoutChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof EmptyCell) {
				child.forceLayout();
			}
		}
		super.layoutChildren();
	}

	private void rowsChanged() {
		rows.notifyDataSetChanged();
	}

	private int columns() {
		if (requestedColumns > 0) {
			return requestedColumns;
		}
		return getNumColumns() > 0 ? getNumColumns() : 1;
	}

	private int headerCells() {
		return headers.size() * columns();
	}

	/** A header or footer, as wide as the grid's content although it sits in the first cell. */
	private class FullRow extends FrameLayout {
		final View content;

		FullRow(View content) {
			super(GridViewWithHeaderAndFooter.this.getContext());
			this.content = content;
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			int height = lp != null && lp.height >= 0 ? lp.height : LayoutParams.WRAP_CONTENT;
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			GridView grid = GridViewWithHeaderAndFooter.this;
			int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
			if (width <= 0) {
				width = MeasureSpec.getSize(widthMeasureSpec);
			}
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/** An empty cell filling a row; as tall as the cells to its left, since the grid takes a row's height from its last cell. */
	private class EmptyCell extends View {
		int column;

		EmptyCell() {
			super(GridViewWithHeaderAndFooter.this.getContext());
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			GridView grid = GridViewWithHeaderAndFooter.this;
			int index = grid.indexOfChild(this);
			int height = 0;
			for (int k = 1; k <= column && index - k >= 0; k++) {
				height = Math.max(height, grid.getChildAt(index - k).getMeasuredHeight());
			}
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	/** Header rows, the app's items, footer rows. */
	private class RowAdapter extends BaseAdapter implements WrapperListAdapter {
		private ListAdapter inner;
		private final DataSetObserver relay = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		};

		void setInner(ListAdapter adapter) {
			if (inner != null) {
				inner.unregisterDataSetObserver(relay);
			}
			inner = adapter;
			if (inner != null) {
				inner.registerDataSetObserver(relay);
			}
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return inner;
		}

		private int itemCount() {
			return inner == null ? 0 : inner.getCount();
		}

		/** Cells of the item rows, the last row padded. */
		private int itemCells() {
			int cols = columns();
			return (itemCount() + cols - 1) / cols * cols;
		}

		/** The app adapter's index for a cell, or -1 for a header, footer or empty cell. */
		private int itemIndex(int position) {
			int index = position - headerCells();
			return index >= 0 && index < itemCount() ? index : -1;
		}

		@Override
		public int getCount() {
			return headerCells() + itemCells() + footers.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			int index = itemIndex(position);
			return index < 0 ? null : inner.getItem(index);
		}

		@Override
		public long getItemId(int position) {
			int index = itemIndex(position);
			return index < 0 ? -1 : inner.getItemId(index);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int index = itemIndex(position);
			return index >= 0 && inner.isEnabled(index);
		}

		@Override
		public int getViewTypeCount() {
			return (inner == null ? 1 : inner.getViewTypeCount()) + 1;
		}

		/** The app's types, then one for empty cells; header and footer frames are never recycled. */
		@Override
		public int getItemViewType(int position) {
			int index = itemIndex(position);
			if (index >= 0) {
				return inner.getItemViewType(index);
			}
			FullRow row = fullRow(position);
			if (row != null) {
				return ITEM_VIEW_TYPE_IGNORE;
			}
			return getViewTypeCount() - 1;
		}

		/** The header or footer frame at a row's first cell, else null. */
		private FullRow fullRow(int position) {
			int cols = columns();
			if (position % cols != 0) {
				return null;
			}
			int hc = headerCells();
			if (position < hc) {
				return headers.get(position / cols);
			}
			int footerStart = hc + itemCells();
			if (position >= footerStart) {
				return footers.get((position - footerStart) / cols);
			}
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int index = itemIndex(position);
			if (index >= 0) {
				return inner.getView(index, convertView, parent);
			}
			FullRow row = fullRow(position);
			if (row != null) {
				return row;
			}
			EmptyCell cell = convertView instanceof EmptyCell ? (EmptyCell) convertView : new EmptyCell();
			cell.column = position % columns();
			cell.forceLayout();
			return cell;
		}
	}
}
