/*
 * Ends the pull-to-refresh spinner on the trunk line list. It is posted with a delay once no more
 * pages remain.
 */
package com.alsalio.freight.fragment;

class TrunkDriverNoMoreRunnable implements Runnable {

    final TrunkDriverRefreshListener parent;

    TrunkDriverNoMoreRunnable(TrunkDriverRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.listView.onRefreshComplete();
    }
}
