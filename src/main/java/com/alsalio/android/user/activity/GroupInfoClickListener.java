/*
 * Routes a tap on the group info view to the driver group activity's own handler, without passing
 * the view along.
 */
package com.alsalio.android.user.activity;

import android.view.View;

class GroupInfoClickListener implements View.OnClickListener {
    final DriverGroupInfoActivity activity;

    GroupInfoClickListener(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onGroupInfoClick();
    }
}
