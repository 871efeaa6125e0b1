/*
 * Robolectric tests that drive two of the app's own views inside a bare activity. The banner test
 * sets up the gallery with an empty ad list and checks that no cells or dots appear once the main
 * looper has run. The spinner test reads the spinner's private animator and checks that it runs
 * only while the view is attached.
 */
package com.lorrenex.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app's own views where a screen's data or its end can break them. */
@RunWith(RobolectricTestRunner.class)
public class PlugViewsTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own fresh, fully
	 * set-up activity.
	 */
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	/** The home banner with no ads: an empty gallery without dots. */
	@Test
	public void galleryWithoutImages() {
		View banner = screen.getLayoutInflater().inflate(R.layout.home_banner, null);
		screen.setContentView(banner);
		MyPagerGalleryView gallery = (MyPagerGalleryView) banner.findViewById(R.id.adgallery);
		LinearLayout dots = (LinearLayout) banner.findViewById(R.id.ovl_oo);
		// The empty ad list is the case under test. The dots container and the two dot drawables
		// are the ones the banner layout supplies.
		gallery.setupGallery(screen, new ArrayList<Map<String, String>>(), null, 3000, dots, R.drawable.dot_focused,
				R.drawable.dot_normal, (TextView) banner.findViewById(R.id.adgallerytxt), new String[] { "1" });
		// Runs the work that set-up posted to the main looper, so the counts below cover it and
		// not only the direct calls.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, gallery.getChildCount());
		assertEquals(0, dots.getChildCount());
	}

	/** A spinner taken off the screen stops; put back, it spins again. */
	@Test
	public void spinnerStopsWhenDetached() {
		FrameLayout root = new FrameLayout(screen);
		screen.setContentView(root);
		CircleProgressView spinner = new CircleProgressView(screen, null);
		root.addView(spinner);
		// The field is private, so it is read by reflection; renaming it in the view breaks this
		// test.
		ValueAnimator animator = ReflectionHelpers.getField(spinner, "animator");
		assertTrue(animator.isStarted());
		// Removing the view detaches it from the window, which must stop the animator; adding it
		// back must start it again.
		root.removeView(spinner);
		assertFalse(animator.isStarted());
		root.addView(spinner);
		assertTrue(animator.isStarted());
	}
}
