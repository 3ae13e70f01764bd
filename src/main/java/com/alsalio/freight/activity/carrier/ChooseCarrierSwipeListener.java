/*
 * Loads more carriers when the list reaches the bottom, leaving pageIndex unchanged here, so the
 * page requested is whatever the activity currently holds.
 */
package com.alsalio.freight.activity.carrier;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

/**
 * 滑动到底部监听
 */
class ChooseCarrierSwipeListener implements UISwipeRefreshLayout4Recycler.RecyclerLoadMoreListener {

    final ChooseCarrierActivity activity;

    ChooseCarrierSwipeListener(ChooseCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadCarriers();
    }
}
