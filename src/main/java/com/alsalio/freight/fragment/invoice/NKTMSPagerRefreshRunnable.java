/*
 * Loads page 1 of the NKTMS order list, then clears the fragment's autoLoad flag.
 */
package com.alsalio.freight.fragment.invoice;

class NKTMSPagerRefreshRunnable implements Runnable {
    final NKTMSPagerItemFragment fragment;

    NKTMSPagerRefreshRunnable(NKTMSPagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadOrders(1);
        // The flag is reset only after loadOrders returns, not before it.
        fragment.autoLoad = false;
    }
}
