/*
 * Loads page 0 of PagerItemFragment's list, then clears the fragment's autoLoad flag once the load
 * call returns.
 */
package com.alsalio.freight.fragment.invoice;

class PagerRefreshRunnable implements Runnable {
    final PagerItemFragment fragment;

    PagerRefreshRunnable(PagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadOrders(0);
        fragment.autoLoad = false;
    }
}
