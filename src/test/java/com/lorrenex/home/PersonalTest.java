/*
 * Robolectric tests that drive the personal tab and the screens it opens (login, registration,
 * settings, logout, favourites, balance, score history and the in-app web page) against a local
 * ApiServer started fresh for each test. Each test builds activities, clicks their views and uses
 * Host helpers to wait for asynchronous replies, to take the Intent a click started, or to run a
 * step with the server offline and get a new server back. Login state is checked in two places:
 * the "user" shared preferences and the "sid" cookie in the persistent cookie store. Tests check
 * that both are filled after login or registration, and that they are emptied after logout or
 * after the server refuses uinfo. The server.version system property, which some tests set so the
 * server reports a newer version, is cleared after every test so it cannot affect the next one.
 */
package com.lorrenex.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.alibaba.sdk.android.trade.page.Page;
import com.loopj.android.http.PersistentCookieStore;
import com.lorrenex.Host;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taoyoux010.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The personal tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
	/**
	 * Tests reassign this from Host.offline, Host.failedPullDown and restart, so stop() always
	 * stops the server that is current at the end.
	 */
	ApiServer server;
	/**
	 * Set by tab(). personalTab and uinfoRefused use it to pause and resume the main screen, which
	 * makes the tab refresh the user's data.
	 */
	ActivityController<MainActivity> main;
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		server = Host.startServer();
	}

	@After
	public void stop() {
		// A fresh server is started before each test, so any sessions and captchas it holds never
		// carry over to the next test.
		server.stop();
		// Only some tests set this property; clearing it here keeps the version check reporting
		// the default in the other tests.
		System.clearProperty("server.version");
	}

	private SharedPreferences user() {
		// The app keeps the logged-in user here. An empty map is how the tests recognise the
		// logged-out state.
		return app.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/** The main screen's fifth tab, checked by the user. */
	private View tab() {
		// The activity is built again on each call, so a tab fetched after a login reflects the
		// stored user.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.tab_my).performClick();
		// Gives the tab switch time to settle before the fragment's view is read; fragment 4 is
		// the fifth one, the personal tab.
		Host.run(50);
		return main.get().fragments.get(4).getView();
	}

	private <T extends Activity> T open(Class<T> type) {
		// Builds the screen from the Intent the previous click started, so it sees the same extras
		// a real start would pass; nextStarted also confirms a start of type took place.
		return Robolectric.buildActivity(type, Host.nextStarted(type)).setup().get();
	}

	/**
	 * setText fires the screen's text watchers, which is how the login and register buttons become
	 * enabled in these tests.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static void toast(String text) {
		// Toasts follow asynchronous replies, so this waits until the latest one has the expected
		// text instead of checking once.
		Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static AlertDialog dialog() {
		// Returns the most recent dialog shown in this test, or null if none has been shown yet.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The user logs in with test / 123456 on a login screen. */
	private static void login(LoginActivity a) {
		type(a, R.id.username, "test");
		type(a, R.id.password, "123456");
		a.findViewById(R.id.login_go).performClick();
		// A successful login finishes the screen, so the screen finishing is the signal that the
		// reply has been handled.
		Host.await(() -> a.isFinishing());
	}

	/** Logged in, the screen a click on the personal tab's view id starts. */
	private <T extends Activity> T open(int id, Class<T> type) {
		// The login happens before tab() builds the main screen, so the tab opens logged in and
		// the click reaches the real screen instead of the login one.
		login(Robolectric.buildActivity(LoginActivity.class).setup().get());
		tab().findViewById(id).performClick();
		return open(type);
	}

	private String sid() {
		// The cookies the HTTP client stored. Returns null when there is no "sid" cookie, for
		// example before any login.
		for (Cookie c : new PersistentCookieStore(app).getCookies())
			if (c.getName().equals("sid"))
				return c.getValue();
		return null;
	}

	private static Page page(View tab, int id) {
		TradeService trade = AlibabaSDK.getService(TradeService.class);
		// Cleared first so that a click which opens no page returns null rather than a page left
		// over from an earlier click.
		trade.lastPage = null;
		tab.findViewById(id).performClick();
		return trade.lastPage;
	}

	@Test
	public void personalTab() {
		View tab = tab();
		// Nobody is logged in yet, so the tab shows the login area and hides the user info.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.login_lay).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.user_info).getVisibility());
		// While logged out, balance and favourites both send the user to the login screen.
		tab.findViewById(R.id.my_money).performClick();
		Host.nextStarted(LoginActivity.class);
		tab.findViewById(R.id.my_fav).performClick();
		Host.nextStarted(LoginActivity.class);
		tab.findViewById(R.id.reg_btn).performClick();
		Host.nextStarted(RegActivity.class);
		tab.findViewById(R.id.login_btn).performClick();
		// Logs in through the tab's own login button, from the Intent that button started.
		login(open(LoginActivity.class));
		// the balance kept since the login is stale: uinfo brings the server's
		user().edit().putString("money", "1.00").commit();
		// Pausing and resuming makes the tab show the stored balance at once and then replace it
		// with the one uinfo returns.
		main.pause().resume();
		View money = tab.findViewById(R.id.score);
		assertEquals("￥1.00", text(money));
		Host.await(() -> text(money).equals("￥12.50"));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.user_info).getVisibility());
		assertEquals("test", text(tab.findViewById(R.id.user_name)));
		// Once logged in, these rows open their own screens instead of the login screen.
		tab.findViewById(R.id.seting).performClick();
		Host.nextStarted(SetingActivity.class);
		tab.findViewById(R.id.my_money).performClick();
		Host.nextStarted(MoneyActivity.class);
		tab.findViewById(R.id.my_fav).performClick();
		Host.nextStarted(FavorActivity.class);
		assertTrue(page(tab, R.id.carts) instanceof MyCartsPage);
		int[] orders = { R.id.all_order, R.id.order_d, R.id.order_fh, R.id.order_sh };
		// The four order buttons map in order to statuses 0 to 3; for example, order_fh gives
		// status 2.
		for (int i = 0; i < 4; i++)
			assertEquals(i, ((MyOrdersPage) page(tab, orders[i])).status);
		// The refund orders button opens a plain URL page, not an orders page with a status.
		assertEquals("https://h5.m.taobao.com/awp/mtb/olist.htm?sta=3", page(tab, R.id.order_tk).url);
	}

	@Test
	public void login() {
		tab().findViewById(R.id.login_btn).performClick();
		LoginActivity a = open(LoginActivity.class);
		View go = a.findViewById(R.id.login_go);
		// The button stays disabled until both fields have text. With only the username filled it
		// is still off.
		assertFalse(go.isEnabled());
		type(a, R.id.username, "test");
		assertFalse(go.isEnabled());
		type(a, R.id.password, "bad");
		assertTrue(go.isEnabled());
		// status "0": the msg, and nothing kept
		go.performClick();
		toast("用户名或密码错误");
		assertFalse(a.isFinishing());
		// A refused login stores nothing in the user preferences.
		assertTrue(user().getAll().isEmpty());
		// no reply: the indicator stops, and the user can try again
		server = Host.offline(server, () -> go.performClick(), () -> a.loadingImage.getVisibility() == View.GONE);
		assertFalse(a.isFinishing());
		a.findViewById(R.id.reg_go).performClick();
		Host.nextStarted(RegActivity.class);
		// The same screen can still log in after the failed and offline attempts.
		login(a);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", user().getString("userid", ""));
		assertEquals("test", user().getString("name", ""));
		// After login the session cookie is copied into the web view's cookie jar for the web
		// host, so in-app pages share the session.
		assertTrue(CookieManager.getInstance().getCookie(a.getString(R.string.web)).contains("sid=" + sid()));
		LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The close button on a fresh login screen finishes it without logging in.
		b.findViewById(R.id.close).performClick();
		assertTrue(b.isFinishing());
	}

	private static Object captcha(ImageView v) {
		// Each new captcha image arrives as a new Bitmap object, so callers compare these
		// references to detect a reload.
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	@Test
	public void register() {
		// The register link on the login screen is how the user reaches RegActivity.
		Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.reg_go).performClick();
		RegActivity a = open(RegActivity.class);
		ImageView ver = (ImageView) a.findViewById(R.id.ver);
		// The captcha loads asynchronously. The image holds no BitmapDrawable until the reply
		// arrives.
		Host.await(() -> ver.getDrawable() instanceof BitmapDrawable);
		Object first = captcha(ver);
		// Tapping the image asks for a new captcha, which is seen as a different Bitmap.
		ver.performClick();
		Host.await(() -> captcha(ver) != first);
		View go = a.findViewById(R.id.reg_go);
		type(a, R.id.username, "bob");
		type(a, R.id.password, "pw1");
		type(a, R.id.repassword, "pw1");
		// Register stays disabled while the captcha code is empty, even with the other three
		// fields filled.
		assertFalse(go.isEnabled());
		type(a, R.id.vercode, "0");
		assertTrue(go.isEnabled());
		// no reply: the indicator stops, and the user can try again
		server = Host.offline(server, () -> go.performClick(), () -> a.loadingImage.getVisibility() == View.GONE);
		// Taken after the offline attempt, so a later change can only come from the wrong-code
		// reply.
		Object second = captcha(ver);
		go.performClick();
		// a wrong code is refused and a new captcha shown
		Host.await(() -> captcha(ver) != second);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Asks the server for the code it issued to this session, which it looks up by the sid
		// cookie value.
		type(a, R.id.vercode, server.captcha(sid()));
		go.performClick();
		Host.await(() -> a.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Registering also logs the new user in: the name is stored and the session cookie is
		// copied to the web view, as after login.
		assertEquals("bob", user().getString("name", ""));
		assertTrue(CookieManager.getInstance().getCookie(a.getString(R.string.web)).contains("sid=" + sid()));
	}

	/** uinfo's status "0" (the server restarted: the session is gone) logs the stored user out. */
	@Test
	public void uinfoRefused() {
		login(Robolectric.buildActivity(LoginActivity.class).setup().get());
		// The new server has no record of the session the app still holds, so uinfo is refused.
		restart();
		View tab = tab();
		// Logout after the refused uinfo is asynchronous, so the test waits for the login area
		// rather than checking at once.
		Host.await(() -> tab.findViewById(R.id.login_lay).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, tab.findViewById(R.id.user_info).getVisibility());
		// The balance resets to zero along with the cleared user.
		assertEquals("￥0.00", text(tab.findViewById(R.id.score)));
		assertTrue(user().getAll().isEmpty());
		tab.findViewById(R.id.login_btn).performClick();
		login(open(LoginActivity.class));
		// A stale stored balance, so the refresh after the resume must fetch the server's value
		// again.
		user().edit().putString("money", "1.00").commit();
		main.pause().resume();
		Host.await(() -> text(tab.findViewById(R.id.score)).equals("￥12.50"));
		// The restart comes after the click and before the money screen is built, so that screen's
		// own request meets an unknown session and logs the user out as well.
		tab.findViewById(R.id.my_money).performClick();
		restart();
		open(MoneyActivity.class);
		Host.await(() -> user().getAll().isEmpty());
	}

	private void restart() {
		// Any sessions and captchas the server held are lost with it.
		server.stop();
		server = Host.startServer();
	}

	@Test
	public void settings() throws Exception {
		File f = new File(app.getCacheDir(), "page");
		FileOutputStream out = new FileOutputStream(f);
		// 2048 zero bytes in the cache directory; 2048 / 1024 = 2, which the screen shows as
		// "2.00KB".
		out.write(new byte[2048]);
		out.close();
		// the plain Intent the tab starts (personalTab); no main screen, whose images would fill the cache
		SetingActivity a = Robolectric.buildActivity(SetingActivity.class, new Intent(app, SetingActivity.class))
				.setup().get();
		View size = a.findViewById(R.id.huancun);
		assertEquals("2.00KB", text(size));
		assertEquals("V1.0", text(a.findViewById(R.id.version)));
		// The logout row is hidden because no user is logged in here.
		assertEquals(View.GONE, a.findViewById(R.id.outlogin).getVisibility());
		// The first toast appears at once; the completion toast comes later, and only after it are
		// the size text and the file checked.
		a.findViewById(R.id.clear_huancun).performClick();
		assertEquals("正在清除缓存", ShadowToast.getTextOfLatestToast());
		toast("缓存清除完成");
		assertEquals("0B", text(size));
		assertFalse(f.exists());
		// With no server.version set, the check reports that the app is up to date and shows no
		// dialog.
		a.findViewById(R.id.version_check).performClick();
		toast("当前版本是最新版");
		assertNull(dialog());
		// Makes the server report version 2, so the next check shows the update dialog with its
		// version name and notes.
		System.setProperty("server.version", "2");
		a.findViewById(R.id.version_check).performClick();
		Host.await(() -> dialog() != null);
		assertEquals("检测到新版本2.0", text(dialog().findViewById(R.id.versionname)));
		assertEquals("修复已知问题\n优化页面加载速度", text(dialog().findViewById(R.id.alert_text)));
		dialog().findViewById(R.id.d_close).performClick();
		assertFalse(dialog().isShowing());
		// The back button finishes the settings screen.
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	/** Logging out asks first; only the confirm clears the user and the session cookies. */
	@Test
	public void logout() {
		// Logged in, so the settings screen shows the logout row.
		SetingActivity a = open(R.id.seting, SetingActivity.class);
		View row = a.findViewById(R.id.outlogin);
		assertEquals(View.VISIBLE, row.getVisibility());
		row.performClick();
		assertEquals("确定退出当前登录账号吗？", text(dialog().findViewById(R.id.alert_text)));
		// Cancelling the prompt leaves the user stored.
		dialog().findViewById(R.id.d_close).performClick();
		assertFalse(dialog().isShowing());
		assertEquals("test", user().getString("name", ""));
		row.performClick();
		// Confirming clears the user preferences and the stored cookies, then closes the screen.
		dialog().findViewById(R.id.d_ok).performClick();
		assertTrue(user().getAll().isEmpty());
		assertTrue(new PersistentCookieStore(a).getCookies().isEmpty());
		assertTrue(a.isFinishing());
	}

	private static Object item(FavorActivity a, int i, String key) {
		// Each adapter item is a map of the favourite's fields, read by key.
		return ((Map<?, ?>) a.favorAdapter.getItem(i)).get(key);
	}

	/** A tap on favourite i (the grid's first row is its header). */
	private static void tap(FavorActivity a, int i) {
		GridView g = a.gridView;
		// Grid position 2 + i skips the two header positions. The child index subtracts the first
		// visible position; for example, i = 1 is position 3, which is child 3 while the grid is
		// scrolled to the top.
		g.performItemClick(g.getChildAt(2 + i - g.getFirstVisiblePosition()), 2 + i, 0);
	}

	@Test
	public void favourites() {
		login(Robolectric.buildActivity(LoginActivity.class).setup().get());
		tab().findViewById(R.id.my_fav).performClick();
		// Resets the image loader so the favourites screen's own set-up is the one that takes
		// effect.
		Host.newImageLoader();
		FavorActivity a = open(FavorActivity.class);
		// the screen's own image loader set-up took effect: it keeps one size of an image in memory
		assertTrue(ImageLoader.getInstance().getMemoryCache() instanceof FuzzyKeyMemoryCache);
		// The adapter is attached only when the first page arrives. After that the loading view is
		// hidden.
		Host.await(() -> a.gridView.getAdapter() != null);
		assertEquals(View.GONE, a.findViewById(R.id.loadings).getVisibility());
		assertEquals(2, a.favorAdapter.getCount());
		assertEquals("韩版新款碎花连衣裙", item(a, 0, "title"));
		assertEquals("新鲜海南芒果5斤 包邮", item(a, 1, "title"));
		// The pull-to-refresh view's first child is the header that shows the refresh status. It
		// is visible while the refresh runs and hidden when it ends.
		View status = a.pullToRefreshGrid.getChildAt(0);
		Host.pullDown(a.pullToRefreshGrid);
		assertEquals(View.VISIBLE, status.getVisibility());
		Host.await(() -> status.getVisibility() == View.GONE);
		assertEquals(2, a.favorAdapter.getCount());
		// Scrolling to the end asks for page 2. The "more data" text appearing marks the end of
		// the list.
		Host.scrollToEnd(a.pullToRefreshGrid);
		Host.await(() -> a.moreDataText.getVisibility() == View.VISIBLE);
		// page 2 is empty: nothing comes twice
		assertEquals(2, a.favorAdapter.getCount());
		// Outside edit mode a tap opens the item screen with the item's id.
		tap(a, 1);
		assertEquals("18", Host.nextStarted(ItemViewActivity.class).getStringExtra("id"));
		// Edit mode changes the button label, and taps then select items instead of opening them.
		// The delete button shows once an item is selected.
		a.findViewById(R.id.favor_edit).performClick();
		assertEquals("取消", text(a.findViewById(R.id.favor_edit)));
		View delete = a.findViewById(R.id.delete);
		tap(a, 0);
		assertEquals(View.VISIBLE, delete.getVisibility());
		tap(a, 1);
		delete.performClick();
		// both ids go in one request (",id1,id2"); the list then reloads
		Host.await(() -> a.favorAdapter.getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("编辑", text(a.findViewById(R.id.favor_edit)));
		assertEquals(View.GONE, delete.getVisibility());
		// with the server down, the next page and a pull down fail; both can be tried again
		server = Host.offline(server, () -> Host.scrollToEnd(a.pullToRefreshGrid), () -> a.loadState == 1);
		assertEquals(1, a.pageNo);
		// Runs a pull down while the server is offline and keeps the server that comes back, so
		// that stop() shuts it down.
		server = Host.failedPullDown(server, a.pullToRefreshGrid);
	}

	@Test
	public void money() {
		MoneyActivity a = open(R.id.my_money, MoneyActivity.class);
		// The balance arrives asynchronously. The cash line and the score follow the same reply,
		// and the loading view is hidden afterwards.
		Host.await(() -> text(a.findViewById(R.id.money)).equals("12.50"));
		assertEquals("12.50", text(a.findViewById(R.id.money_xj)));
		assertEquals("120积分", text(a.findViewById(R.id.score)));
		assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
		// The score row opens MyScoreActivity, and back closes the money screen.
		a.findViewById(R.id.my_score).performClick();
		Host.nextStarted(MyScoreActivity.class);
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void scores() {
		open(R.id.my_money, MoneyActivity.class).findViewById(R.id.my_score).performClick();
		MyScoreActivity a = open(MyScoreActivity.class);
		// The list stays null until the first page arrives; that page holds six rows.
		Host.await(() -> a.adapter.list != null);
		assertEquals("120", text(a.totalScoreText));
		assertEquals(6, a.adapter.getCount());
		Map<?, ?> first = (Map<?, ?>) a.adapter.getItem(0);
		assertEquals("每日签到", first.get("action"));
		assertEquals("2016-03-07 09:00:00", first.get("add_time"));
		Host.scrollToEnd(a.listView);
		// The second page adds two rows, giving 6 + 2 = 8.
		Host.await(() -> a.adapter.getCount() == 8);
		// The list is brought back to the top first, because a pull down starts from the top.
		a.listView.getRefreshableView().setSelection(0);
		Host.run(50);
		Host.pullDown(a.listView);
		// The refresh replaces the list with the first page only.
		Host.await(() -> a.adapter.getCount() == 6);
		// the refresh starts the paging again at page 2
		Host.scrollToEnd(a.listView);
		Host.await(() -> a.adapter.getCount() == 8);
		// with the server down, the next page and a pull down fail; both can be tried again
		server = Host.offline(server, () -> Host.scrollToEnd(a.listView), () -> a.pageState == 1);
		assertEquals(2, a.pageNumber);
		server = Host.failedPullDown(server, a.listView);
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void webPage() {
		login(Robolectric.buildActivity(LoginActivity.class).setup().get());
		// the web view's own cookies are gone: the page copies the stored session in
		CookieManager.getInstance().removeAllCookies(null);
		String url = app.getString(R.string.web) + "page/help";
		WebLoadsActivity a = Robolectric.buildActivity(WebLoadsActivity.class,
				new Intent(app, WebLoadsActivity.class).putExtra("url", url)).setup().get();
		assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
		assertTrue(shadowOf(a.webView).getWebViewClient() instanceof WebLoadsClient);
		// The cookie for the URL is exactly the stored session, copied in while the page was
		// created.
		assertEquals("sid=" + sid(), CookieManager.getInstance().getCookie(url));
		// a pull down reloads the page; back steps back through the pages, then closes
		Host.pullDown((View) a.webView.getParent());
		assertEquals(1, shadowOf(a.webView).getReloadInvocations());
		shadowOf(a.webView).pushEntryToHistory(url);
		shadowOf(a.webView).pushEntryToHistory(url + "2"); // a link followed in the page
		// With two history entries, the first back goes back a page and the screen stays open. The
		// second back finishes the screen.
		pressBack(a);
		assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
		assertFalse(a.isFinishing());
		pressBack(a);
		assertTrue(a.isFinishing());
	}

	private static void pressBack(Activity a) {
		// Sends a full key press, a down event followed by an up event, as a real back key would.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
