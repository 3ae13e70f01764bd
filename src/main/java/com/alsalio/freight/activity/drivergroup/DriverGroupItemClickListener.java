/*
 * Maps clicks on the driver-group center list by position. Row 0 opens NewDriverGroupActivity with
 * an empty group id, row 1 opens AddGroupActivity, and other positions do nothing.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;
import android.widget.AdapterView;

class DriverGroupItemClickListener implements AdapterView.OnItemClickListener {
    final DriverGroupCenterActivity activity;

    DriverGroupItemClickListener(DriverGroupCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        if (position == 0) {
            NewDriverGroupActivity.start(activity, "");
        } else if (position == 1) {
            activity.openActivity(AddGroupActivity.class);
        }
    }
}
