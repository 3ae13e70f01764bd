/*
 * Shows the current location on the driver-group map, passing true, unless the fragment is
 * detached or its activity is finishing.
 */
package com.alsalio.freight.fragment;

class MapLoadRunnable implements Runnable {
    final DriverGroupMapFragment fragment;

    MapLoadRunnable(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        fragment.showCurrentLocation(true);
    }
}
