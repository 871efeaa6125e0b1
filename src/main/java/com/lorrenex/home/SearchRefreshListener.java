/*
 * Reloads the search results when the grid is pulled down, by calling
 * So_ItemFragment.loadSearchResults.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

 class SearchRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>
{
  final So_ItemFragment fragment;

   SearchRefreshListener(So_ItemFragment parent)
  {
    this.fragment = parent;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> view)
  {
    this.fragment.loadSearchResults();
  }

  /**
   * Pull-up does nothing; further pages come through SearchLoadMoreListener when the last item
   * shows.
   */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
  {
  }
}
