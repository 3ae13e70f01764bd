/*
 * Runnable that reloads the fragment's driver groups each time it runs.
 */
package com.alsalio.freight.fragment;

class DriverGroupReloadTask implements Runnable {

    final DriverGroupCenterListFragment fragment;

    DriverGroupReloadTask(DriverGroupCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadGroups();
    }
}
