/*
 * Closes the list's refresh indicator when run; onPullUpToRefresh posts it with a short delay when
 * no more pages are requested.
 */
package com.alsalio.freight.fragment.trading;

class ListRefreshStopper implements Runnable {

    final BaseTradingFragment fragment;

    ListRefreshStopper(BaseTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }

}
