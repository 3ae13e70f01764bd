package com.alsalio.freight.fragment;

/**
 * Posted refresh trigger for the driver list.
 */
class TrunkDriverListRefreshRunnable implements Runnable {

    final TrunkDriverListFragment fragment;

    TrunkDriverListRefreshRunnable(TrunkDriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new TrunkDriverListRefreshListener(fragment).onPullDownToRefresh(fragment.listView);
    }
}
