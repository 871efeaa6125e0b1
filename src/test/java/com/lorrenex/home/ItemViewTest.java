/*
 * Robolectric tests of ItemViewActivity opened from the first item on the 9.9 tab, against an
 * ApiServer started before each test. firstJiuItem() taps that item and returns the Intent it
 * started. open() builds the detail screen from an Intent and waits for cachedUrl to be set. on()
 * reads the favourite button's three views as one state. detail checks the shown texts and the
 * trade and login pages the buttons open. favourToggle walks through the server's favourite
 * statuses using the "user" shared preferences.
 */
package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.lorrenex.Host;
import com.taoyoux010.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ItemViewTest {
	ApiServer server;

	@Before
	public void up() {
		server = Host.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	/** The Intent a tap on the 9.9 tab's first item (id 4) starts. */
	static Intent firstJiuItem() {
		// Index 1 of the shelf tabs is the 9.9 tab.
		JiukuaiActivity jiu = (JiukuaiActivity) ShelfTabsTest.tab(1);
		Host.await(() -> jiu.refreshGrid.getVisibility() == View.VISIBLE);
		Host.run(50);
		// Grid position 2, after the header row's two cells, is the item with id 4.
		ShelfTabsTest.tap(jiu.gridView, 2);
		return Host.nextStarted(ItemViewActivity.class);
	}

	static ItemViewActivity open(Intent intent) {
		ItemViewActivity a = Robolectric.buildActivity(ItemViewActivity.class, intent).setup().get();
		// open() returns only after cachedUrl is set, so the item's details are already bound when
		// a test reads them.
		Host.await(() -> a.cachedUrl != null);
		return a;
	}

	/** Whether the favourite button shows on (favor) and not off, not loading. */
	static boolean on(ItemViewActivity a, boolean on) {
		// favor and unfavor are expected to be mutually exclusive, and favor_loading must be
		// hidden, so a toggle still in flight reads as neither state.
		return a.findViewById(R.id.favor).isShown() == on && a.findViewById(R.id.unfavor).isShown() != on
				&& !a.findViewById(R.id.favor_loading).isShown();
	}

	@Test
	public void detail() {
		ItemViewActivity a = open(firstJiuItem());
		assertTrue(Host.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("纯棉短袖T恤 包邮", "¥", "9.90", "¥29.90", "20元",
				"单笔满29元可用", "去天猫抢购")));
		// With no userid saved, the item opens showing as not a favourite.
		assertTrue(a.findViewById(R.id.quan_show).isShown() && on(a, false));
		WebView web = (WebView) a.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("<p>纯棉短袖T恤 包邮</p>"));
		Host.await(() -> FadeInImageListener.shownUrls.toString().contains("img/item4.png"));

		TradeService trade = AlibabaSDK.getService(TradeService.class);
		a.findViewById(R.id.go).performClick();
		assertEquals("5300000128", ((ItemDetailPage) trade.lastPage).itemId);
		a.findViewById(R.id.quan_show).performClick();
		// The coupon button leaves a page on TradeService whose url ends with item 4's coupon
		// path.
		assertTrue(trade.lastPage.url.endsWith("/page/quan4"));
		a.findViewById(R.id.favor_btn).performClick();
		// Without a saved userid, the favourite button starts LoginActivity instead of sending a
		// request.
		Host.nextStarted(LoginActivity.class);
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	/** Status "0" (a stale login), a real login, then "2" (added) and "1" (removed). */
	@Test
	public void favourToggle() {
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
		// Saving userid 1 first lets the server's "0" reply take effect: the app empties the
		// "user" preferences, as the next check shows.
		user.edit().putString("userid", "1").commit();
		Intent item = firstJiuItem();
		ItemViewActivity a = open(item);
		a.findViewById(R.id.favor_btn).performClick();
		Host.await(() -> on(a, false));
		assertTrue(user.getAll().isEmpty());

		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, Host.nextStarted(LoginActivity.class)).setup().get();
		((EditText) l.findViewById(R.id.username)).setText("test");
		((EditText) l.findViewById(R.id.password)).setText("123456");
		l.findViewById(R.id.login_go).performClick();
		Host.await(() -> l.isFinishing());
		// Logging in with test and 123456 stores userid "1" again.
		assertEquals("1", user.getString("userid", ""));

		// The same Intent is reused, so b and c show the same item as a.
		ItemViewActivity b = open(item);
		b.findViewById(R.id.favor_btn).performClick();
		Host.await(() -> on(b, true));
		// Reopened, the item shows as a favourite; the second toggle takes it off.
		ItemViewActivity c = open(item);
		// Checked straight after open(), which shows the favourite state comes with the item's
		// details.
		assertTrue(on(c, true));
		c.findViewById(R.id.favor_btn).performClick();
		Host.await(() -> on(c, false));
	}
}
