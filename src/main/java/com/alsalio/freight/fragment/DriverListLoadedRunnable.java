/*
 * Ends the refresh spinner and tells the adapter that the drivers list has grown, so the new rows
 * are drawn.
 */
package com.alsalio.freight.fragment;

class DriverListLoadedRunnable implements Runnable {

    final DriverListLoadCallback parent;

    DriverListLoadedRunnable(DriverListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.listView.onRefreshComplete();
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
