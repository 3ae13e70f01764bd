/*
 * Loads the group named by activity.groupId with request code 4097, passing the activity as the
 * receiver of the result.
 */
package com.alsalio.freight.activity.drivergroup;

import com.alsalio.normandie.biz.BizManager;

class NewGroupRequestRunnable implements Runnable {
    final NewDriverGroupActivity activity;

    NewGroupRequestRunnable(NewDriverGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BizManager.getInstance().getDriverGroupModule().loadGroup(activity, 4097, activity.groupId);
    }
}
