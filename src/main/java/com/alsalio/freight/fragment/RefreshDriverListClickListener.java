/*
 * Reloads the driver list with loadDrivers(true) when its refresh view is clicked, the same call
 * that swipe-to-refresh makes.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class RefreshDriverListClickListener implements View.OnClickListener {
    final DriverListFragment fragment;

    RefreshDriverListClickListener(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadDrivers(true);
    }
}
