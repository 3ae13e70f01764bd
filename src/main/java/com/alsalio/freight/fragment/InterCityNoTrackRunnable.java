/*
 * Shows the intercity map fragment's no-track-data message, wrapped as a Runnable so it can run as
 * a queued task.
 */
package com.alsalio.freight.fragment;

class InterCityNoTrackRunnable implements Runnable {
    final InterCityMapFragement fragment;

    InterCityNoTrackRunnable(InterCityMapFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showMessage("目前没有轨迹数据");
    }
}
