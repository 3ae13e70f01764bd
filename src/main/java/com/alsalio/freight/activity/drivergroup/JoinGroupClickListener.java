package com.alsalio.freight.activity.drivergroup;

import android.view.View;

/**
 * Sends the join request.
 */
class JoinGroupClickListener implements View.OnClickListener {

    final AddGroupActivity activity;

    JoinGroupClickListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinGroup();
    }
}
