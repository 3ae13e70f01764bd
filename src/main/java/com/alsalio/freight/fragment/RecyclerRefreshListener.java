/*
 * Loads more team members when the list asks for more, leaving pageIndex as it is instead of
 * resetting it.
 */
package com.alsalio.freight.fragment;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

class RecyclerRefreshListener implements UISwipeRefreshLayout4Recycler.RecyclerLoadMoreListener {

    final DriverGroupListPremissionFragment fragment;

    RecyclerRefreshListener(DriverGroupListPremissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMembers();
    }
}
