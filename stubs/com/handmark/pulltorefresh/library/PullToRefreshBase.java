/*
 * A small stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no
 * registry serves. It holds only what the app calls: a vertical LinearLayout with a status line
 * above the refreshable view; a pull down from the top of that view starts a refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Called when a pull down (or up) has been released past the threshold. */
	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called when the list comes to rest with its last item on screen. */
	public static interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** How far (dp) a pull must go down before its release starts a refresh. */
	static final int PULL_DISTANCE_DP = 48;

	private final T refreshableView;
	private final TextView statusView;
	private final int touchSlop;
	private final int pullDistance;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing;
	/** The gesture began with the view at its top, so it may become a pull. */
	private boolean pullPossible;
	/** The gesture has moved down past the slop: it is a pull and this view owns it. */
	private boolean pulling;
	private float downX;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (PULL_DISTANCE_DP * density + 0.5f);

		statusView = new TextView(context);
		statusView.setGravity(Gravity.CENTER);
		int pad = (int) (10 * density + 0.5f);
		statusView.setPadding(0, pad, 0, pad);
		statusView.setTextColor(0xFF666666);
		statusView.setVisibility(GONE);
		addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** Makes the view that scrolls and refreshes (called once, from the constructor). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view is scrolled to its top, so a pull down may start. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	/** Ends the refreshing state; a new pull can start again. */
	public final void onRefreshComplete() {
		refreshing = false;
		pullPossible = false;
		pulling = false;
		statusView.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			beginGesture(event);
			break;
		case MotionEvent.ACTION_MOVE:
			checkForPull(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!pulling) {
				pullPossible = false;
			}
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached only when no child took the touch.
			beginGesture(event);
			return pullPossible;
		case MotionEvent.ACTION_MOVE:
			checkForPull(event);
			if (pulling) {
				showPullState(event.getY() - downY >= pullDistance);
			}
			return pullPossible;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean handled = pullPossible;
			boolean release = pulling && event.getActionMasked() == MotionEvent.ACTION_UP
					&& event.getY() - downY >= pullDistance;
			pullPossible = false;
			pulling = false;
			if (release) {
				startRefreshing();
			} else if (!refreshing) {
				statusView.setVisibility(GONE);
			}
			return handled;
		}
		return false;
	}

	private void beginGesture(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		pulling = false;
		pullPossible = !refreshing && isReadyForPull();
	}

	private void checkForPull(MotionEvent event) {
		if (!pullPossible || pulling) {
			return;
		}
		float dy = event.getY() - downY;
		float dx = event.getX() - downX;
		if (dy > touchSlop && dy > Math.abs(dx)) {
			pulling = true;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			showPullState(dy >= pullDistance);
		} else if (dy < -touchSlop || Math.abs(dx) > touchSlop) {
			// Scrolling up or sideways: leave the gesture to the child.
			pullPossible = false;
		}
	}

	private void showPullState(boolean farEnough) {
		statusView.setText(farEnough ? "松开刷新" : "下拉刷新");
		statusView.setVisibility(VISIBLE);
	}

	private void startRefreshing() {
		refreshing = true;
		statusView.setText("正在刷新…");
		statusView.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}
}
