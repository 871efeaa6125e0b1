/*
 * Robolectric tests of the category screens reached from the home tab, run against an ApiServer
 * that is reassigned when paging takes it offline. home() builds MainActivity and returns its
 * first fragment once the category adapter has data. start() builds whatever activity the last tap
 * started, from that tap's Intent. ids() and pick() read and drive a CateItemListActivity. browse
 * walks from CateActivity into a category list, then through a pick and a pull down.
 * pagingFollowsPick checks that failed loads can be retried and that paging after a pick uses the
 * new cid.
 */
package com.lorrenex.home;

import static com.lorrenex.home.ShelfTabsTest.lastItemTwice;
import static com.lorrenex.home.ShelfTabsTest.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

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

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CategoryTest {
	/**
	 * Replaced by the values Host.offline and Host.failedPullDown return, so down() stops the
	 * current server.
	 */
	ApiServer server;

	@Before
	public void up() {
		server = Host.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	/** The home tab, loaded, as the app opens at MainActivity. */
	static HomeActivity home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Index 0 of fragments is the home tab.
		HomeActivity home = (HomeActivity) main.fragments.get(0);
		// the adapter has no data until the feed's reply is bound
		Host.await(() -> home.categoryAdapter.data != null);
		Host.run(50);
		return home;
	}

	static <T extends Activity> T start(Class<T> type) {
		// The activity is built from the Intent the app started for that type, so it receives the
		// extras the app put there.
		return Robolectric.buildActivity(type, Host.nextStarted(type)).setup().get();
	}

	/** The listed items' ids; none before the first page's reply. */
	static List<String> ids(CateItemListActivity a) {
		List<Map<String, String>> items = a.itemAdapter.items;
		// Before the first page's reply, items is null; returning an empty list lets the equality
		// checks in the await conditions run without throwing.
		return items == null ? Collections.<String>emptyList()
				: items.stream().map(m -> m.get("id")).collect(Collectors.toList());
	}

	/** Opens the side panel, picks row i on the left, then row j on the right. */
	static void pick(CateItemListActivity a, int i, int j) {
		a.findViewById(R.id.menu).performClick();
		// 400 ms of main-looper time passes after the menu opens and again after the picks, so
		// work the panel posts with a delay runs before the next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		tap(a.leftList, i);
		tap(a.rightList, j);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void browse() {
		home().getView().findViewById(R.id.sort).performClick();
		CateActivity cate = start(CateActivity.class);
		// Both the left list and the right fragment need adapters before their texts can be read.
		Host.await(() -> cate.listView.getAdapter() != null && cate.rightFragment.adapter != null);
		Host.run(50);
		List<String> shown = Host.texts(cate.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(asList("服饰", "生活", "女装")));
		// Tapping left row 1 fills the fragment container with that row's subcategories, among
		// them "家居".
		tap(cate.listView, 1);
		Host.await(() -> Host.texts(cate.findViewById(R.id.fragment_container)).contains("家居"));
		// Grid cell 0 starts CateItemListActivity with title 食品 and cateId 2.
		tap((GridView) cate.findViewById(R.id.cate_grid), 0);
		CateItemListActivity list = start(CateItemListActivity.class);
		assertEquals("食品", list.getIntent().getStringExtra("title"));
		assertEquals("2", list.cateId);
		cate.findViewById(R.id.search_btn).performClick();
		Host.nextStarted(SearchActivity.class);
		cate.findViewById(R.id.back).performClick();
		assertTrue(cate.isFinishing());

		// The first page for cid 2 has six items (ids 11 to 16), and the title ends in 全部.
		Host.await(() -> ids(list).equals(asList("11", "12", "13", "14", "15", "16")));
		assertEquals("食品 — 全部", list.titleView.getText().toString());
		// Left row 1 and right row 1 narrow the list to ids 15, 16 and 17, titled 食品 — 茶饮.
		pick(list, 1, 1);
		Host.await(() -> ids(list).equals(asList("15", "16", "17")));
		assertEquals("食品 — 茶饮", list.titleView.getText().toString());
		// Pull down reloads the picked category.
		PullToRefreshHeadGridView grid = list.pullToRefreshGrid;
		Host.pullDown(grid);
		assertTrue(Host.texts(grid).contains("正在刷新…"));
		Host.await(() -> !Host.texts(grid).contains("正在刷新…"));
		// The same three ids after the reload show that the pull down kept the picked category.
		assertEquals(asList("15", "16", "17"), ids(list));
		// Positions 0 and 1 are the header row's two cells, so position 4 is item index 2, which
		// is id "17".
		tap(grid.getRefreshableView(), 4);
		assertEquals("17", Host.nextStarted(ItemViewActivity.class).getStringExtra("id"));
		list.findViewById(R.id.back).performClick();
		assertTrue(list.isFinishing());
	}

	/** A failed page and pull down; paging with its busy flag; after a pick, pages are of the new cid. */
	@Test
	public void pagingFollowsPick() {
		// Cell 0 of the home tab's category grid opens the list.
		tap((GridView) home().getView().findViewById(R.id.index_head_category_girdView), 0);
		CateItemListActivity list = start(CateItemListActivity.class);
		Host.await(() -> ids(list).size() == 6);
		Host.run(50);
		PullToRefreshHeadGridView grid = list.pullToRefreshGrid;
		// with the server down, the next page and a pull down fail; both can be tried again
		server = Host.offline(server, () -> Host.scrollToEnd(grid), () -> list.loadState == 1);
		// After the failed page, the moreDataText footer stays visible.
		assertEquals(View.VISIBLE, list.moreDataText.getVisibility());
		server = Host.failedPullDown(server, grid);
		lastItemTwice(list.pullToRefreshGrid);
		// After lastItemTwice, only one next page has been asked for, so pageNo is 2.
		assertEquals(2, list.pageNo);
		Host.await(() -> ids(list).equals(asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")));
		// Left row 0 and right row 1 switch the list to cateId 12, whose first page has ids 4 to
		// 7.
		pick(list, 0, 1);
		Host.await(() -> ids(list).equals(asList("4", "5", "6", "7")));
		assertEquals("12", list.cateId);
		assertEquals("女装 — T恤", list.titleView.getText().toString());
		Host.scrollToEnd(list.pullToRefreshGrid);
		Host.await(() -> list.loadState == 1);
		Host.run(100);
		// The list still holds 4 items, so the next page after the pick was fetched for cid 12 and
		// added nothing.
		assertEquals(4, ids(list).size());
	}
}
