package com.lorrenex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorrenex.home.LoadActivity;
import com.lorrenex.home.Xiangdao;
import com.taoyoux010.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * The app's start, with Robolectric as its host: the server stand-in comes up, LoadActivity is
 * launched with the launcher's intent, and each screen that starts next is followed and printed.
 * Not a test: run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AppStart {
	@Test
	public void start() throws Exception {
		ApiServer server = Host.startServer();
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(RuntimeEnvironment.getApplication(), LoadActivity.class);
			Activity activity = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
			print(activity);
			while (true) {
				final Activity current = activity;
				if (current instanceof Xiangdao) {
					// The user swipes to the guide's last page and taps its button.
					ViewPager pager = (ViewPager) current.findViewById(R.id.guidePages);
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					Host.run(500);
					current.findViewById(R.id.index).performClick();
				}
				Intent next = nextStarted(3000);
				if (next == null) {
					break;
				}
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
				Host.run(3000);
				print(activity);
			}
		} finally {
			server.stop();
		}
	}

	private static Intent nextStarted(long millis) {
		long end = System.currentTimeMillis() + millis;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < end) {
			Host.run(50);
			next = Host.nextStarted();
		}
		return next;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		for (String text : Host.texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text.replace('\n', ' '));
		}
	}
}
