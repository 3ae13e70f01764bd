package com.alsalio.freight.activity.order;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

/**
 * Fleets come in one request, so reaching the end of the list loads them again.
 */
class GroupRefreshListener implements UISwipeRefreshLayout4Recycler.RecyclerLoadMoreListener {

    final DriverGroupListAppointFragment fragment;

    GroupRefreshListener(DriverGroupListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestGroups();
    }
}
