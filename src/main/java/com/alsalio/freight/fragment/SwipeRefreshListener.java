/*
 * On pull-to-refresh, resets pageIndex to 0 and reloads members, so the list is fetched again from
 * the first page.
 */
package com.alsalio.freight.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DriverGroupListPremissionFragment fragment;

    SwipeRefreshListener(DriverGroupListPremissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 0;
        fragment.loadMembers();
    }
}
