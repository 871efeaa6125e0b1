/*
 * Asks So_ItemFragment for the next page of search results each time the grid's last item scrolls
 * into view.
 */
package com.lorrenex.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

 class SearchLoadMoreListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final So_ItemFragment fragment;

   SearchLoadMoreListener(So_ItemFragment parent)
  {
    this.fragment = parent;
  }

  @Override
  public void onLastItemVisible()
  {
    this.fragment.loadMore();
  }
}
