package com.lorrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.taoyoux010.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

/**
 * What the device does around the app in its tests and its start: the main looper, which gets the
 * replies that the app's requests bring back from the server stand-in, and the texts a screen shows.
 */
public final class Host {
	private Host() {
	}

	/** Starts the server stand-in on the port that R.string.web, the app's setting, names. */
	public static ApiServer startServer() {
		String web = RuntimeEnvironment.getApplication().getString(R.string.web);
		return ApiServer.start(Uri.parse(web).getPort());
	}

	/**
	 * The server is down while the action's requests fail, until the condition holds; then it is up
	 * again, started anew.
	 */
	public static ApiServer offline(ApiServer server, Runnable action, Callable<Boolean> condition) {
		server.stop();
		action.run();
		await(condition);
		return startServer();
	}

	/**
	 * With the server down, a pull down from the top starts a refresh, which fails and ends; then the
	 * server is up again.
	 */
	public static ApiServer failedPullDown(ApiServer server, PullToRefreshAdapterViewBase<?> view) {
		view.getRefreshableView().setSelection(0);
		run(100);
		return offline(server, () -> {
			pullDown(view);
			assertTrue(texts(view).contains("正在刷新…"));
		}, () -> !texts(view).contains("正在刷新…"));
	}

	/** As in a new process: no screen has set up the image loader yet. */
	public static void newImageLoader() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					fail("the app did not get there in time");
				}
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the main looper run for the given time, as the screen would while the user waits. */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The user's pull down from the top of a pull-to-refresh view. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 300, 0));
	}

	/** The user's scroll to the end of a pull-to-refresh list, which comes to rest there. */
	public static void scrollToEnd(PullToRefreshAdapterViewBase<?> view) {
		AbsListView list = view.getRefreshableView();
		int count = list.getAdapter().getCount();
		list.setSelection(count - 1);
		run(50);
		view.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), count);
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next activity the app started, checked to be the given screen. */
	public static Intent nextStarted(Class<?> screen) {
		Intent next = nextStarted();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The texts of the shown text views under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
