package com.alsalio.android.user.activity;

/**
 * Shows how many drivers the group's list holds.
 */
class DriverCountTask implements Runnable {

    final DriverGroupInfoActivity activity;

    DriverCountTask(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.driversView.setText("车队司机: " + activity.driverGroup.getDrivers().size() + "人");
    }
}
