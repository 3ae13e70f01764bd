/*
 * Runnable that calls loadMembers when run, without touching pageIndex, unlike the click and swipe
 * refreshes.
 */
package com.alsalio.freight.fragment;

class RefreshTask implements Runnable {

    final DriverGroupListPremissionFragment fragment;

    RefreshTask(DriverGroupListPremissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMembers();
    }
}
