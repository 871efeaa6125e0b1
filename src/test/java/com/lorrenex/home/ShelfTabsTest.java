package com.lorrenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioGroup;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.lorrenex.Host;
import com.taoyoux010.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ShelfTabsTest {
	ApiServer server;

	@Before
	public void up() {
		server = Host.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	/** Tab i as the user opens it: MainActivity, then the tab's radio button. */
	static Fragment tab(int i) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.home_radio_button_group)).getChildAt(i).performClick();
		Host.run(50);
		return main.fragments.get(i);
	}

	/** Taps row pos (in a shelf grid, the header row takes positions 0 and 1). */
	static void tap(AbsListView list, int pos) {
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
		Host.run(50);
	}

	/** The last item seen twice before any reply: the busy flag lets one page request out. */
	static void lastItemTwice(PullToRefreshHeadGridView grid) {
		AbsListView list = grid.getRefreshableView();
		int n = list.getAdapter().getCount();
		for (int k = 0; k < 2; k++) {
			grid.onScroll(list, 0, n, n);
			grid.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	/**
	 * A shelf of items with coupon price in (lo, hi], total in all: load, a failed page and pull down,
	 * page, refresh, item, sort, cart.
	 */
	void shelf(Fragment f, Callable<List<Map<String, String>>> items, Callable<Integer> page, double lo,
			double hi, int total) throws Exception {
		View root = f.getView();
		PullToRefreshHeadGridView grid = (PullToRefreshHeadGridView) root.findViewById(R.id.temaiggv);
		Host.await(() -> grid.getVisibility() == View.VISIBLE && items.call().size() == 6);
		// with the server down, the next page and a pull down fail; both can be tried again
		server = Host.offline(server, () -> Host.scrollToEnd(grid),
				() -> grid.getRefreshableView().findViewById(R.id.moredata).getVisibility() == View.VISIBLE);
		server = Host.failedPullDown(server, grid);
		lastItemTwice(grid);
		assertEquals(2, (int) page.call());
		Host.await(() -> items.call().size() == total);
		for (Map<String, String> m : items.call()) {
			double p = Double.parseDouble(m.get("coupon_price"));
			assertTrue(p > lo && p <= hi);
		}
		assertTrue(Host.texts(root).contains(items.call().get(0).get("title")));
		// Pull down gives page 1 again, and the next page after it is page 2 again.
		Host.pullDown(grid);
		Host.await(() -> items.call().size() == 6);
		Host.scrollToEnd(grid);
		Host.await(() -> items.call().size() == total);

		tap(grid.getRefreshableView(), 3);
		assertEquals(items.call().get(1).get("id"), Host.nextStarted(ItemViewActivity.class).getStringExtra("id"));
		root.findViewById(R.id.sort).performClick();
		Host.nextStarted(CateActivity.class);
		TradeService trade = AlibabaSDK.getService(TradeService.class);
		trade.lastPage = null;
		root.findViewById(R.id.carts).performClick();
		assertTrue(trade.lastPage instanceof MyCartsPage);
	}

	@Test
	public void jiukuai() throws Exception {
		JiukuaiActivity f = (JiukuaiActivity) tab(1);
		shelf(f, () -> f.listAdapter.list, () -> f.pageIndex, -1, 9.9, 8);
	}

	@Test
	public void shijiu() throws Exception {
		ShijiuActivity f = (ShijiuActivity) tab(2);
		shelf(f, () -> f.adapter.items, () -> f.subPage, 9.9, 19.9, 7);
	}
}
