package com.alsalio.freight.fragment;

/**
 * Posted refresh trigger for the advert list.
 */
class TrunkAdvRefreshRunnable implements Runnable {

    final TrunkAdvFragment fragment;

    TrunkAdvRefreshRunnable(TrunkAdvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new TrunkAdvRefreshListener(fragment).onPullDownToRefresh(fragment.listView);
    }
}
