/*
 * Robolectric tests that drive the brand tab of MainActivity against an ApiServer started before
 * each test and stopped after it. tab() opens the app, switches to the brand tab and returns its
 * BrandCateListFragment once the list has rows. open() taps a brand row and returns the Intent
 * that tap started. brandItems and brandItemDetail build the next screens from those Intents, so
 * each screen gets the extras the app really sent. paging() is shared by the brand list and the
 * item list; lambdas read each screen's own page number and idle state. Host.offline and
 * Host.failedPullDown hand back a server that replaces the field, so down() stops whichever server
 * is current.
 */
package com.lorrenex.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.lorrenex.Host;
import com.taoyoux010.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * Every test runs on a 360dp by 1000dp screen, and the child indexes used below (1 and 3) depend
 * on the rows laid out at that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BrandTabTest {
	/**
	 * Reassigned inside paging(), so down() stops the server that is running at the end of the
	 * test.
	 */
	ApiServer server;
	/**
	 * Set by tab(); brandList reads the sort and carts buttons from it after tab() returns.
	 */
	MainActivity main;

	@Before
	public void up() {
		server = Host.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void brandList() {
		BrandCateListFragment f = tab();
		List<String> t = Host.texts(f.refreshList);
		assertTrue(t.contains("棉语") && t.contains("休闲零食，每日新鲜") && t.contains("厨艺家"));
		main.findViewById(R.id.sort).performClick();
		assertEquals(CateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		// lastPage is cleared first, so the MyCartsPage check below can only pass on what the
		// carts click itself set.
		AlibabaSDK.getService(TradeService.class).lastPage = null;
		main.findViewById(R.id.carts).performClick();
		assertTrue(trade() instanceof MyCartsPage);
		// Row 1 is the second brand. Its Intent carries cid 102 together with the brand's title,
		// description and the two image urls that BrandCateItemActivity needs.
		Intent i = open(f, 1);
		assertEquals(BrandCateItemActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("102", i.getStringExtra("cid"));
		assertEquals("味之源", i.getStringExtra("title"));
		assertEquals("休闲零食，每日新鲜", i.getStringExtra("desc"));
		assertTrue(i.getStringExtra("newpic").endsWith("brand102_new.png") && i.getStringExtra("logo").endsWith("brand102_logo.png"));
	}

	@Test
	public void brandItems() {
		// The item screen is built from the very Intent the brand list started, so its extras are
		// the ones brandList checks.
		BrandCateItemActivity a = Robolectric.buildActivity(BrandCateItemActivity.class, open(tab(), 1)).setup().get();
		AbsListView g = a.refreshList.getRefreshableView();
		// More than two children means the header row's two cells plus at least one item.
		Host.await(() -> g.getChildCount() > 2);
		assertEquals("味之源", ((TextView) a.findViewById(R.id.title)).getText().toString());
		List<String> t = Host.texts(g);
		assertTrue(t.contains("麻辣牛肉干 包邮") && t.contains("¥99.00") && t.contains("¥69.00") && t.contains("网红辣条零食"));
		// the header: the brand's description, and its picture and logo from the urls the list handed over
		assertTrue(t.contains("休闲零食，每日新鲜"));
		Intent in = a.getIntent();
		// The header images count as shown only once both urls taken from the Intent's extras
		// appear in HomeFadeInListener.displayedImages.
		Host.await(() -> HomeFadeInListener.displayedImages.containsAll(
				Arrays.asList(in.getStringExtra("newpic"), in.getStringExtra("logo"))));
		// the second item, after the header row's two cells
		g.performItemClick(g.getChildAt(3), 3, 3);
		Intent i = Host.nextStarted();
		assertEquals(BrandItemViewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("12", i.getStringExtra("id"));
		// For this screen, paging watches pageNum, and "idle" means loadState is 1.
		paging(a.refreshList, () -> a.pageNum, () -> a.loadState == 1);
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void brandItemDetail() {
		BrandCateItemActivity c = Robolectric.buildActivity(BrandCateItemActivity.class, open(tab(), 1)).setup().get();
		AbsListView g = c.refreshList.getRefreshableView();
		Host.await(() -> g.getChildCount() > 2);
		g.performItemClick(g.getChildAt(3), 3, 3);
		// The detail screen is built from the Intent the item tap started, so it loads the item
		// that was tapped.
		BrandItemViewActivity a = Robolectric.buildActivity(BrandItemViewActivity.class, Host.nextStarted()).setup().get();
		Host.await(() -> a.titleText.getText().length() > 0);
		assertEquals("坚果零食大礼包 新款", a.titleText.getText().toString());
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
		List<String> t = Host.texts(a.getWindow().getDecorView());
		assertTrue(t.toString(), t.contains("69.00") && t.contains("¥99.00") && t.contains("立即抢购"));
		assertTrue(t.contains("坚果零食大礼包，限时优惠中。") && t.contains("限时特价"));
		// The item's description reaches the WebView as loaded data, not as a url.
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadData().data.contains("<p>坚果零食大礼包 新款</p>"));
		a.findViewById(R.id.go).performClick();
		// The go button leaves an ItemDetailPage on TradeService.lastPage, and its itemId is
		// checked.
		assertEquals("5300000184", ((ItemDetailPage) trade()).itemId);
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void brandPaging() {
		BrandCateListFragment f = tab();
		// The brand list also counts as idle only once its moreDataText footer is shown again.
		paging(f.refreshList, () -> f.pageNum, () -> f.loadState == 1 && f.moreDataText.isShown());
	}

	/** The brand tab as the user opens it, once its first page shows. */
	private BrandCateListFragment tab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_brand).performClick();
		// list() is checked for null before it is dereferenced, so the fragment not yet being
		// attached is not an error. Index 3 of fragments is the brand tab.
		Host.await(() -> main.fragments.get(3).isVisible() && list() != null && list().refreshList.getRefreshableView().getChildCount() > 0);
		return list();
	}

	private BrandCateListFragment list() {
		// The fragment is looked up by its container id on every call rather than kept, because it
		// may not exist until the tab has been clicked.
		return (BrandCateListFragment) main.getSupportFragmentManager().findFragmentById(R.id.brand_content);
	}

	/** Taps the brand at index i and gives the Intent it started. */
	private Intent open(BrandCateListFragment f, int i) {
		AbsListView l = f.refreshList.getRefreshableView();
		// The row's view, position and id are all passed as i.
		l.performItemClick(l.getChildAt(i), i, i);
		return Host.nextStarted();
	}

	private static Object trade() {
		return AlibabaSDK.getService(TradeService.class).lastPage;
	}

	/**
	 * A failed page and pull down, the next page, the last item reached again while it loads, then a
	 * pull down, on a list whose page number p gives.
	 */
	private void paging(PullToRefreshAdapterViewBase<?> v, IntSupplier p, Callable<Boolean> idle) {
		AbsListView l = v.getRefreshableView();
		// n is the count after the first page. The server's page 2 is empty, so every later count
		// is compared with n.
		int n = l.getAdapter().getCount();
		// with the server down, the next page and a pull down fail; both can be tried again
		server = Host.offline(server, () -> Host.scrollToEnd(v), () -> idle.call() && p.getAsInt() == 1);
		server = Host.failedPullDown(server, v);
		Host.scrollToEnd(v);
		assertEquals(2, p.getAsInt());
		// This simulates the list coming to rest at its end again while page 2 is still loading.
		v.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, p.getAsInt()); // no second request while page 2 loads
		Host.await(idle);
		assertEquals(n, l.getAdapter().getCount()); // page 2 is empty
		// A pull down resets the page number to 1 without changing the count.
		Host.pullDown(v);
		Host.await(() -> p.getAsInt() == 1);
		assertEquals(n, l.getAdapter().getCount());
		// After the reload, reaching the end asks for page 2 again, which shows that paging still
		// works.
		Host.scrollToEnd(v);
		assertEquals(2, p.getAsInt());
		Host.await(idle);
	}
}
