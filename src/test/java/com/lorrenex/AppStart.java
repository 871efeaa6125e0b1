package com.lorrenex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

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
			final Activity splash = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
			print(splash);
			// the splash opens the next screen after its delay, then finishes
			Host.await(splash::isFinishing);
			Intent next;
			while ((next = Host.nextStarted()) != null) {
				Activity current = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
				// a screen that loads its content is printed once its loading view is gone
				View loading = current.findViewById(R.id.loadings);
				Host.await(() -> loading == null || loading.getVisibility() == View.GONE);
				Host.run(50);
				print(current);
				if (current instanceof Xiangdao) {
					// The user swipes to the guide's last page and taps its button.
					ViewPager pager = (ViewPager) current.findViewById(R.id.guidePages);
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					Host.run(500);
					current.findViewById(R.id.index).performClick();
				}
			}
		} finally {
			server.stop();
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		for (String text : Host.texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text.replace('\n', ' '));
		}
	}
}
