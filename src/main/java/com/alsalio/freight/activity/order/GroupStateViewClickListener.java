package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * A tap on the list's state footer (empty or failed) loads the fleets again.
 */
class GroupStateViewClickListener implements View.OnClickListener {

    final DriverGroupListAppointFragment fragment;

    GroupStateViewClickListener(DriverGroupListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestGroups();
    }
}
