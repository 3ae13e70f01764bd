package com.alsalio.freight.fragment;

/**
 * Posted refresh trigger for the line list.
 */
class TrunkDriverRefreshRunnable implements Runnable {

    final TrunkDriverFragment fragment;

    TrunkDriverRefreshRunnable(TrunkDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new TrunkDriverRefreshListener(fragment).onPullDownToRefresh(fragment.listView);
    }
}
