/*
 * Shows a fixed tip on the rank screen saying the nearby driver ranking could not be loaded.
 */
package com.alsalio.freight.activity.drivergroup;

class TipsRunnable implements Runnable {
    final DriverRankActivity activity;

    TipsRunnable(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTips("抱歉，无法获取附近司机排行榜");
    }
}
