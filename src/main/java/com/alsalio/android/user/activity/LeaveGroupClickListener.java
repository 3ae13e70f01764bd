/*
 * Logs the leave request, shows the loading dialog through a task run on the UI thread, then asks
 * the activity to leave its driver group.
 */
package com.alsalio.android.user.activity;

import android.util.Log;
import android.view.View;

class LeaveGroupClickListener implements View.OnClickListener {
    final DriverGroupInfoActivity activity;

    LeaveGroupClickListener(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("DriverGroupInfoActivity", "leave driver group?");
        activity.runOnUiThread(new LoadingDialogTask(this));
        activity.leaveDriverGroup();
    }
}
