/*
 * Accepts clicks on group list rows and drops them, while the per-row action button has its own
 * listener.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;
import android.view.ViewGroup;

import com.umbra.adapter.ItemAdapter;

class GroupListItemListener implements ItemAdapter.OnItemClickListener {
    final DriverGroupListActivity activity;

    GroupListItemListener(DriverGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, long id) {
        // ignore it
    }
}
