/*
 * Shows a short toast on the main thread when the trunk driver fragment's location lookup fails,
 * using its base activity as the context.
 */
package com.alsalio.freight.fragment;

import android.widget.Toast;

class LocationErrorToastRunnable implements Runnable {

    final TrunkDriverLocationCallback parent;

    LocationErrorToastRunnable(TrunkDriverLocationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.fragment.getBaseActivity(), "定位出错", Toast.LENGTH_SHORT).show();
    }
}
