/*
 * Replaces the activity's label/value rows with values from its current driver group, then
 * notifies the info adapter so it redraws.
 */
package com.alsalio.android.user.activity;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;

class GroupInfoPopulateTask implements Runnable {
    final DriverGroupInfoActivity activity;

    GroupInfoPopulateTask(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoList = new ArrayList<>();
        activity.infoList.add(new Pair<String, String>("车队名称:", activity.driverGroup.getName()));
        activity.infoList.add(new Pair<String, String>("车辆数量:", activity.driverGroup.getNumDrivers() + ""));
        activity.infoList.add(new Pair<String, String>("车队队长:", activity.driverGroup.getCaptain()));
        // getCreated is treated as seconds and multiplied into milliseconds, so 1500000000 becomes
        // 1500000000000 for Date.
        Date date = new Date(activity.driverGroup.getCreated() * 1000L);
        activity.infoList.add(new Pair<String, String>("成立时间:", DriverGroupInfoActivity.dateFormat.format(date)));
        // A group with no address shows an empty area instead of failing.
        String area = activity.driverGroup.getAddress() != null ? activity.driverGroup.getAddress().getAddress() : "";
        activity.infoList.add(new Pair<String, String>("所属区域:", area));
        activity.infoAdapter.notifyDataSetChanged();
    }
}
