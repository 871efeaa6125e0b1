/*
 * Tests the update prompt. setUp makes the server report version 2, so building MainActivity shows
 * the new-version dialog. Closing the dialog dismisses it and starts no service. OK starts
 * UpdateService with the package URL. The test then runs that service by hand and waits for the
 * install Intent, whose file must not be empty. The property is cleared in tearDown before the
 * server stops.
 */
package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorrenex.Host;
import com.lorrenex.services.UpdateService;
import com.taoyoux010.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	ApiServer server;

	@Before
	public void setUp() {
		server = Host.startServer();
		// Set before any activity is built, so the version check already sees the newer version.
		System.setProperty("server.version", "2");
	}

	@After
	public void tearDown() {
		System.clearProperty("server.version");
		server.stop();
	}

	/** The dialog the home tab's start shows for the server's newer version. */
	private static AlertDialog dialog() {
		// Building the main screen starts the version check, and the dialog appears when the reply
		// arrives.
		Robolectric.buildActivity(MainActivity.class).setup();
		Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		return d;
	}

	@Test
	public void newerVersionShowsDialogAndCloseDismisses() {
		AlertDialog d = dialog();
		assertEquals("检测到新版本2.0", ((TextView) d.findViewById(R.id.versionname)).getText().toString());
		assertEquals("修复已知问题\n优化页面加载速度", ((TextView) d.findViewById(R.id.alert_text)).getText().toString());
		d.findViewById(R.id.d_close).performClick();
		assertFalse(d.isShowing());
		// Closing the dialog must not start the download service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
	}

	@Test
	public void okDownloadsInBackgroundAndOpensInstaller() {
		AlertDialog d = dialog();
		d.findViewById(R.id.d_ok).performClick();
		assertFalse(d.isShowing());
		assertEquals("后台下载更新,请稍后", ShadowToast.getTextOfLatestToast());
		// OK starts UpdateService with the package URL as the "url" extra.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertTrue(start.getStringExtra("url").endsWith("files/update.apk"));
		// The test runs the started service itself here: it creates the service and delivers the
		// start command.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		// An array gives the lambda somewhere to store the Intent it finds while the wait loop
		// runs.
		final Intent[] install = new Intent[1];
		Host.await(() -> (install[0] = Host.nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The installer Intent points at the downloaded package file, which must have content.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
	}
}
