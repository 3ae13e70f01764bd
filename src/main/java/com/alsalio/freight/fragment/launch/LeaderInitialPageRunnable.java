/*
 * Shows page 0's bubbles once, after the guide's initial delay, because the pager reports no
 * selection for its first page.
 */
package com.alsalio.freight.fragment.launch;

class LeaderInitialPageRunnable implements Runnable {
    final LeaderFragment fragment;

    LeaderInitialPageRunnable(LeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showPage(0);
    }
}
