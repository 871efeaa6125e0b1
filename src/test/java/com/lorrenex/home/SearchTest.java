/*
 * Robolectric tests of the search screen. The screen has three fragments (suggestions with hot
 * words and history, label suggestions for typed text, and item results), and shows checks that
 * exactly one of them is visible. Typing in the box shows label suggestions from the server. The
 * search button, the keyboard's search action, and taps on a hot word, a history row or a
 * suggestion all show item results. The searched term is recorded in the history that DataCache
 * keeps under "so_location". The results grid pages through the server's items when scrolled to
 * the end, and a pull down starts again from the first page. A fresh ApiServer is started and
 * stopped around each test.
 */
package com.lorrenex.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.lorrenex.Host;
import com.lorrenex.plug.FlowLayout;
import com.lorrenex.util.DataCache;
import com.taoyoux010.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	ApiServer server;
	/**
	 * The screen under test, set by open() or by searchBox; the helper methods read its fragments.
	 */
	SearchActivity s;

	@Before
	public void up() {
		server = Host.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void searchBox() {
		CateActivity c = Robolectric.buildActivity(CateActivity.class).setup().get();
		// The search button on the category screen starts SearchActivity. The test builds the
		// screen from that same Intent.
		c.findViewById(R.id.search_btn).performClick();
		Intent i = Host.nextStarted();
		assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
		s = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
		s.searchEdit.setText("包邮");
		// Label suggestions arrive asynchronously for the typed text, and each title contains it.
		Host.await(() -> s.labelFragment.listView.getCount() > 0);
		shows(s.labelFragment);
		for (String t : col(s.labelFragment.labelAdapter.items, "title"))
			assertTrue(t, t.contains("包邮"));
		// Clearing the box returns to the suggestions fragment.
		s.findViewById(R.id.search_clear).performClick();
		Host.run(50);
		assertEquals("", s.searchEdit.getText().toString());
		shows(s.suggestFragment);
		s.searchButton.performClick(); // empty box: nothing
		Host.run(100);
		shows(s.suggestFragment);
		assertEquals("", s.itemFragment.keyword); // the keyword it was made with
		s.searchEdit.setText("新款");
		// The keyboard's search action runs the search just like the button does. In result mode
		// the search button is hidden.
		s.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Host.await(() -> titles().size() == 9);
		shows(s.itemFragment);
		assertEquals(View.GONE, s.searchButton.getVisibility());
		s.searchEdit.performClick(); // leaves result mode
		Host.run(50);
		shows(s.labelFragment);
		assertEquals(View.VISIBLE, s.searchButton.getVisibility());
		s.findViewById(R.id.back).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void hotWordsAndHistory() {
		open();
		FlowLayout f = s.suggestFragment.flowLayout;
		// The flow layout fills in once the hot words arrive. Children 1 to 6 are the words; child
		// 0 is not checked.
		Host.await(() -> f.getChildCount() == 7);
		int red = s.getResources().getColor(R.color.reds);
		for (int i = 1; i < 7; i++) // 包邮 and 新款 are the "r" ones
			assertEquals(i <= 2, ((TextView) f.getChildAt(i)).getCurrentTextColor() == red);
		// Tapping a hot word searches for it and puts the word in the box.
		f.getChildAt(1).performClick();
		Host.await(() -> titles().size() == 6);
		shows(s.itemFragment);
		assertEquals("包邮", s.searchEdit.getText().toString());
		// Clearing returns to the suggestions, where the history now lists the term.
		clear();
		assertEquals(Arrays.asList("包邮"), history());
		f.getChildAt(2).performClick();
		clear();
		assertEquals(Arrays.asList("新款", "包邮"), history());
		// a repeated term (history row 包邮, below the header) moves to newest, once
		s.suggestFragment.listView.performItemClick(null, 2, 0);
		assertEquals("包邮", s.itemFragment.keyword);
		clear();
		assertEquals(Arrays.asList("包邮", "新款"), history());
		// Clearing history removes the "so_location" entry and hides the history list.
		s.findViewById(R.id.clear).performClick();
		assertTrue(history().isEmpty());
		assertNull(DataCache.getInstance(s).get("so_location"));
		assertEquals(View.GONE, s.suggestFragment.listView.getVisibility());
	}

	@Test
	public void suggestionTap() throws Exception {
		open();
		s.searchEdit.setText("纯棉 包邮");
		ListView l = s.labelFragment.listView;
		// Four label suggestions come back for the two-word text.
		Host.await(() -> l.getCount() == 4);
		String t = s.labelFragment.labelAdapter.items.get(1).get("title");
		l.performItemClick(null, 1, 0);
		// Tapping a suggestion searches its exact title, and the results are just that item.
		Host.await(() -> titles().equals(Arrays.asList(t)));
		shows(s.itemFragment);
		assertEquals(t, s.searchEdit.getText().toString());
		// The newest history entry is stored first, at index 0.
		assertEquals(t, DataCache.getInstance(s).get("so_location").getJSONObject(0).getString("title"));
	}

	@Test
	public void results() {
		open();
		search("新款");
		Host.await(() -> titles().size() == 9);
		for (String t : titles())
			assertTrue(t, t.contains("新款"));
		PullToRefreshHeadGridView g = s.itemFragment.pullToRefreshGrid;
		TradeService trade = AlibabaSDK.getService(TradeService.class);
		trade.lastPage = null;
		// grid positions count the header row (two cells)
		g.getRefreshableView().performItemClick(null, 2, 0);
		// Some items open a trade-service detail page with their item id, while others start
		// ItemViewActivity with the item's id.
		assertEquals("5300000107", ((ItemDetailPage) trade.lastPage).itemId);
		g.getRefreshableView().performItemClick(null, 5, 0);
		Intent i = Host.nextStarted();
		assertEquals(ItemViewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("id"));
		search("包邮");
		Host.await(() -> titles().size() == 6 && titles().get(0).contains("包邮"));
		Host.scrollToEnd(g);
		// Scrolling to the end adds the next page.
		Host.await(() -> titles().size() == 14);
		// Back to the top before the pull down; the refresh then returns to the first page's six
		// items.
		g.getRefreshableView().setSelection(0);
		Host.run(50);
		Host.pullDown(g);
		Host.await(() -> titles().size() == 6);
	}

	@Test
	public void paging() {
		open();
		search("包邮");
		Host.await(() -> titles().size() == 6);
		PullToRefreshHeadGridView g = s.itemFragment.pullToRefreshGrid;
		// with the server down, the next page and a pull down fail; both can be tried again
		So_ItemFragment f = s.itemFragment;
		server = Host.offline(server, () -> Host.scrollToEnd(g), () -> f.moreDataText.getVisibility() == View.VISIBLE);
		// The failed next page leaves page at 1, so the same page can be requested again.
		assertEquals(1, f.page);
		server = Host.failedPullDown(server, g);
		Host.scrollToEnd(g); // p=2 pp=1: the last group "1" ones, then group "0"
		Host.await(() -> titles().size() == 14);
		Host.scrollToEnd(g); // p=3 pp=2
		Host.await(() -> titles().size() == 16);
		assertEquals(Arrays.asList("1", "6", "8", "15", "18", "24", "28", "30", "3", "4", "11", "13", "17", "19",
				"22", "27"), col(s.itemFragment.adapter.items, "id"));
		// back at the top first: the grid's smooth scroll up, while it is hidden for the new search,
		// would go on for ever on the host, whose frames come at once
		g.getRefreshableView().setSelection(0);
		Host.run(50);
		// A new search resets the paging, so its next page is fetched from the start.
		search("新款"); // starts again from the first page
		Host.await(() -> titles().size() == 9);
		Host.scrollToEnd(g);
		Host.await(() -> titles().size() == 10);
		assertEquals("29", s.itemFragment.adapter.items.get(9).get("id"));
	}

	private void open() {
		// Built without an Intent, opening straight on the suggestions.
		s = Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	private void search(String k) {
		s.searchEdit.setText(k);
		// The same path as a tap on the search button after typing.
		s.searchButton.performClick();
	}

	private void clear() {
		s.findViewById(R.id.search_clear).performClick();
		// Gives the fragment switch time to finish before the next check.
		Host.run(50);
	}

	private void shows(Fragment f) {
		for (Fragment o : Arrays.<Fragment>asList(s.suggestFragment, s.labelFragment, s.itemFragment))
			assertEquals(o == f, !o.isHidden());
	}

	private List<String> titles() {
		return col(s.itemFragment.adapter.items, "title");
	}

	private List<String> history() {
		return col(s.suggestFragment.adapter.items, "title");
	}

	private static List<String> col(List<Map<String, String>> rows, String key) {
		List<String> out = new ArrayList<String>();
		// A null list gives an empty result. A row without the key adds a null entry.
		for (int i = 0; rows != null && i < rows.size(); i++)
			out.add(rows.get(i).get(key));
		return out;
	}
}
