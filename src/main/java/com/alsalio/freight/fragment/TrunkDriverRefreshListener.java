/*
 * Handles pull gestures on the trunk line list. A pull down requests lines, resets pageIndex to 0,
 * clears the adapter's lines and requeries. A pull up either requeries for the next page or marks
 * the end.
 */
package com.alsalio.freight.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TrunkDriverRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final TrunkDriverFragment fragment;

    TrunkDriverRefreshListener(TrunkDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        fragment.requestLines();
        fragment.pageIndex = 0;
        fragment.adapter.clearLines();
        fragment.adapter.requery();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        // pageIndex is the row count over 10, rounded up. With 25 rows it is 3, and since 25 is
        // below 30 the last page came back short.
        fragment.pageIndex =
                fragment.adapter.getCount() % 10 == 0 ? fragment.adapter.getCount() / 10 :
                        fragment.adapter.getCount() / 10 + 1;
        if (fragment.adapter.getCount() < fragment.pageIndex * 10) {
            // At the end, the last line gets footer text and a tip is shown. The spinner is
            // stopped 500 ms later through the fragment's handler rather than at once.
            fragment.lines.get(fragment.lines.size() - 1).bottomText = "没有更多承运商了";
            fragment.getBaseActivity().showTips("已经到底了");
            fragment.handler.postDelayed(new TrunkDriverNoMoreRunnable(this), 500);
        } else {
            fragment.adapter.requery();
        }
    }
}
