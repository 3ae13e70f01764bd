/*
 * Routes clicks on the driver list's first three rows to screens for the current group, each given
 * activity.group.groupId. Rows past 2 are ignored.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DriverListItemClickListener implements AdapterView.OnItemClickListener {
    final DriverListActivity activity;

    DriverListItemClickListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(activity, AddDriverActivity.class);
            // The add-driver screen gets the id under "GID", while the permission screen below
            // gets it as "groupId".
            intent.putExtra("GID", activity.group.groupId);
            activity.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(activity, DriverGroupListActivityPremission.class);
            intent.putExtra("groupId", activity.group.groupId);
            activity.startActivity(intent);
        } else if (position == 2) {
            // Row 2 reopens NewDriverGroupActivity with this group's id.
            NewDriverGroupActivity.start(activity, activity.group.groupId);
        }
    }
}
