/*
 * Starts the add-driver screen from the driver list fragment and passes the id of the fragment's
 * current group under the "GID" extra.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.drivergroup.AddDriverActivity;

class AddDriverClickListener implements View.OnClickListener {
    final DriverListFragment fragment;

    AddDriverClickListener(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), AddDriverActivity.class);
        intent.putExtra("GID", this.fragment.group.groupId);
        // The activity is started through the fragment, not through its host activity.
        this.fragment.startActivity(intent);
    }
}
