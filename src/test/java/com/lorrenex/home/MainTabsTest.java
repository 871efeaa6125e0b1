/*
 * Robolectric tests of MainActivity's five bottom tabs and its back key, against an ApiServer
 * started before each test and stopped after it. The first test clicks the tabs and checks that
 * only the checked tab's fragment view is shown. It then saves a login and shows that the personal
 * tab reads it when shown again. The second test presses back once and checks the toast.
 */
package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.lorrenex.Host;
import com.taoyoux010.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	ApiServer server;

	@Before
	public void setUp() {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void radioGroupShowsCheckedTabAndPersonalRefreshes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RadioGroup group = (RadioGroup) main.findViewById(R.id.home_radio_button_group);
		assertEquals(Arrays.asList("首页", "9.9", "19.9", "品牌", "我的"), Host.texts(group));
		// The sequence ends on tab 1, so the 9.9 tab is the one shown when the login is saved
		// below.
		for (int tab : new int[] { 0, 1, 2, 3, 4, 1 }) {
			group.getChildAt(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < 5; i++) {
				View v = main.fragments.get(i).getView();
				// A fragment counts as shown only if it has a view and that view is shown, so a
				// tab never opened passes as hidden.
				assertEquals(i == tab, v != null && v.isShown());
			}
		}
		// logged in while the 9.9 tab is shown: the personal tab shows the user when shown again
		main.getSharedPreferences("user", 0).edit().putString("userid", "1").putString("name", "test")
				.putString("money", "12.50").commit();
		// Showing the personal tab again makes it read the saved name and hide its login layout.
		group.getChildAt(4).performClick();
		PersonalActivity my = (PersonalActivity) main.fragments.get(4);
		assertEquals("test", my.userNameText.getText().toString());
		assertEquals(View.GONE, my.loginLayout.getVisibility());
	}

	@Test
	public void firstBackPressShowsToast() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a second press within 2 s calls System.exit, which a test cannot take
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The first back press only shows this toast and leaves the activity running.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
