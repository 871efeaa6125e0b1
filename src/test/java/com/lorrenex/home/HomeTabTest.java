package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.GridView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.lorrenex.Host;
import com.lorrenex.util.DataCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taoyoux010.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeTabTest {
	ApiServer server;

	@Before
	public void setUp() {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** MainActivity created and started only: no reply has been run yet. */
	private static ActivityController<MainActivity> started() {
		return Robolectric.buildActivity(MainActivity.class).create().start();
	}

	private static HomeActivity loaded() {
		HomeActivity home = (HomeActivity) Robolectric.buildActivity(MainActivity.class).setup().get().fragments.get(0);
		Host.await(() -> home.itemAdapter.data != null);
		return home;
	}

	private static String id(HomeActivity home, int i) {
		return ((Map<?, ?>) home.itemAdapter.getItem(i)).get("id").toString();
	}

	@Test
	public void uncachedStartFetchesShowsAndCaches() {
		Host.newImageLoader();
		ActivityController<MainActivity> main = started();
		HomeActivity home = (HomeActivity) main.get().fragments.get(0);
		// nothing cached: the spinner shows until the feed comes
		assertEquals(View.GONE, home.refreshGrid.getVisibility());
		assertEquals(View.VISIBLE, home.loadingLayout.getVisibility());
		main.postCreate(null).resume().visible();
		Host.await(() -> home.itemAdapter.data != null);
		assertEquals(View.GONE, home.loadingLayout.getVisibility());
		assertEquals(6, home.itemAdapter.getCount());
		assertEquals(4, home.categoryAdapter.getCount());
		assertEquals(2, ((ViewGroup) home.homeContainer.getChildAt(0)).getChildCount());
		ViewGroup dots = (ViewGroup) home.bannerView.findViewById(R.id.ovl_oo);
		assertEquals(3, dots.getChildCount());
		assertTrue(DataCache.getInstance(home.getActivity()).getCache("home_data").contains("夏季新款雪纺连衣裙"));
		// the tab's own image loader set-up took effect: it keeps one size of an image in memory
		assertTrue(ImageLoader.getInstance().getMemoryCache() instanceof FuzzyKeyMemoryCache);
		// the banner moves on by itself after its 3 s interval
		Gallery gallery = (Gallery) home.bannerView.findViewById(R.id.adgallery);
		int at = gallery.getSelectedItemPosition();
		Host.await(() -> gallery.getSelectedItemPosition() == at + 1);
		assertEquals(R.drawable.dot_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertTrue(Host.texts(home.getView()).containsAll(Arrays.asList("女装", "全部分类", "夏季新款雪纺连衣裙 包邮")));
		// the server's version equals the app's: once the check's reply is in, no update dialog
		Host.await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof UpdateCheckThread && ((UpdateCheckThread) t).activity == home));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cachedStartShowsCacheThenRefreshes() {
		// an earlier start's feed, with an item of its own (org.json takes single quotes)
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("home_data", "{'data':{'ad':[{'img':'','url':''}],"
				+ "'cate':[],'layout':[],'items':[{'id':'99','num_iid':'9','title':'旧','pic_url':'','price':'2',"
				+ "'coupon_price':'1','times':'1','isq':'0','quan':'0','shop_type':'B'}]}}");
		HomeActivity home = (HomeActivity) started().get().fragments.get(0);
		// shown at once, before any reply
		assertEquals(View.VISIBLE, home.refreshGrid.getVisibility());
		assertEquals("99", id(home, 0));
		Host.await(() -> home.itemAdapter.getCount() == 6);
		assertEquals("1", id(home, 0));
	}

	/** A cached feed that can't be read is fetched, as if none were cached. */
	@Test
	public void unreadableCacheIsFetched() {
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("home_data", "{'data':{'ad':[");
		HomeActivity home = loaded();
		assertEquals(View.VISIBLE, home.refreshGrid.getVisibility());
		assertEquals(6, home.itemAdapter.getCount());
	}

	/** With the server down, a page and a pull down fail; both can be tried again. */
	@Test
	public void failedPageAndPullDownCanBeTriedAgain() {
		HomeActivity home = loaded();
		server = Host.offline(server, () -> Host.scrollToEnd(home.refreshGrid), () -> home.page == 1);
		assertEquals(1, home.pageIndex);
		assertEquals(View.VISIBLE, home.gridView.findViewById(R.id.moredata).getVisibility());
		server = Host.failedPullDown(server, home.refreshGrid);
		Host.scrollToEnd(home.refreshGrid);
		Host.await(() -> home.itemAdapter.getCount() == 12);
		assertEquals("7", id(home, 6));
	}

	@Test
	public void lastItemLoadsNextPageOnceAndPullDownStartsOver() {
		HomeActivity home = loaded();
		Host.scrollToEnd(home.refreshGrid);
		// the grid comes to rest at its end again while the page is loading: no second request
		home.refreshGrid.onScrollStateChanged(home.gridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, home.pageIndex);
		Host.await(() -> home.itemAdapter.getCount() == 12);
		assertEquals("7", id(home, 6));
		home.gridView.setSelection(0);
		Host.run(100);
		Host.pullDown(home.refreshGrid);
		Host.await(() -> home.itemAdapter.getCount() == 6);
		assertEquals(1, home.pageIndex);
		assertEquals("1", id(home, 0));
		// idle again after the load: the next page loads
		Host.scrollToEnd(home.refreshGrid);
		Host.await(() -> home.itemAdapter.getCount() == 12);
		assertEquals(2, home.pageIndex);
		assertEquals("12", id(home, 11));
	}

	@Test
	public void tapsOpenTheirPages() {
		HomeActivity home = loaded();
		View root = home.getView();
		// grid positions: the header's row of two cells, then the items
		home.gridView.performItemClick(null, 2 + 1, 0);
		assertEquals("2", Host.nextStarted(ItemViewActivity.class).getStringExtra("id"));
		GridView cates = (GridView) root.findViewById(R.id.index_head_category_girdView);
		cates.performItemClick(null, 1, 0);
		Intent list = Host.nextStarted(CateItemListActivity.class);
		assertEquals("2", list.getStringExtra("cid"));
		assertEquals("食品", list.getStringExtra("title"));
		cates.performItemClick(null, 3, 0);
		Host.nextStarted(CateActivity.class);
		Gallery gallery = (Gallery) root.findViewById(R.id.adgallery);
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
		assertTrue(Host.nextStarted(WebLoadsActivity.class).getStringExtra("url").endsWith("page/ad1"));
		((ViewGroup) home.homeContainer.getChildAt(0)).getChildAt(1).performClick();
		assertTrue(Host.nextStarted(WebLoadsActivity.class).getStringExtra("url").endsWith("page/layout2"));
		root.findViewById(R.id.sort).performClick();
		Host.nextStarted(CateActivity.class);
		TradeService trade = AlibabaSDK.getService(TradeService.class);
		trade.lastPage = null;
		root.findViewById(R.id.carts).performClick();
		assertTrue(trade.lastPage instanceof MyCartsPage);
	}
}
