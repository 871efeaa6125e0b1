/*
 * Robolectric tests of app launch. launch() starts LoadActivity the way the launcher does, waits
 * until the splash has finished and has started a screen, and returns that screen's class name.
 * The "isFirstRun" flag in the "share" preferences decides whether the first launch opens the
 * Xiangdao guide or MainActivity. The guide test checks that the page dots track the ViewPager and
 * that the last button opens MainActivity.
 */
package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorrenex.Host;
import com.taoyoux010.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/** Launches the splash as the launcher does and returns the screen it opens after its delay. */
	private static String launch() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), LoadActivity.class);
		long launched = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(LoadActivity.class, i).setup().get();
		assertTrue(Host.texts(splash.getWindow().getDecorView()).contains("购物"));
		// A one-element array lets the await lambda store the Intent it reads, since a lambda can
		// only capture effectively final locals.
		final Intent[] next = new Intent[1];
		// the delay thread starts the next screen, then finishes the splash
		Host.await(() -> splash.isFinishing() && (next[0] = Host.nextStarted()) != null);
		// At least 2000 ms of wall-clock time passed between building the splash and it starting
		// the next screen.
		assertTrue(System.currentTimeMillis() - launched >= 2000);
		return next[0].getComponent().getClassName();
	}

	@Test
	public void firstRunOpensGuideLaterRunsMain() {
		assertEquals(Xiangdao.class.getName(), launch());
		// The first launch clears isFirstRun, so the second launch opens MainActivity.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share", 0).getBoolean("isFirstRun", true));
		assertEquals(MainActivity.class.getName(), launch());
	}

	@Test
	public void guideDotsFollowPagesAndLastButtonOpensMain() {
		Xiangdao guide = Robolectric.buildActivity(Xiangdao.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, dots.getChildCount());
		// For each of the 4 pages, only the dot at that page's index uses the focused drawable.
		for (int page = 0; page < 4; page++) {
			pager.setCurrentItem(page);
			Host.run(100);
			for (int i = 0; i < 4; i++) {
				int res = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
				assertEquals(i == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator, res);
			}
		}
		// The index button finishes the guide after starting MainActivity.
		guide.findViewById(R.id.index).performClick();
		assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
