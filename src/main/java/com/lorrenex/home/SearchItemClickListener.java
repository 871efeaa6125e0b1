/*
 * Routes a tap on a search result by its "group" field. Rows whose group is "0" open
 * ItemViewActivity in the app with the row's "id". Every other group opens the item's detail page
 * through the Alibaba trade SDK, keyed by "num_iid" and tagged with the taoke PID from the
 * resources. The rows come from So_ItemFragment's adapter as HashMaps, and the trade flow reports
 * to SearchTradeCallback.
 */
package com.lorrenex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.taoyoux010.R;

import java.util.HashMap;
import java.util.Map;

 class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final So_ItemFragment fragment;

   SearchItemClickListener(So_ItemFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    HashMap item = (HashMap)this.fragment.adapter.getItem(position);
    if ((item.get("group").toString().equals("0")))
    {
      Intent intent = new Intent(this.fragment.getHostContext(), ItemViewActivity.class);
      intent.putExtra("id", item.get("id").toString());
      this.fragment.openIntent(intent);
      // Returning here keeps the trade page from also opening for an in-app item.
      return;
    }

    TradeService tradeService = AlibabaSDK.getService(TradeService.class);
    Map<String, String> taokeDetailExtParams = new HashMap<>();
    taokeDetailExtParams.put("isv_code", "111");
    taokeDetailExtParams.put("itemDetailViewType", "taobaoH5");
    ItemDetailPage itemDetailPage = new ItemDetailPage(item.get("num_iid").toString(), taokeDetailExtParams);

    TaokeParams taokeParams = new TaokeParams();
    taokeParams.pid = this.fragment.getResourceContext().getString(R.string.taokePID);
    tradeService.show(itemDetailPage, taokeParams, this.fragment.getHostContext(), null, new SearchTradeCallback(this));


  }
}
