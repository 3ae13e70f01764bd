/*
 * On click, sends an invite for the stored group id with a QueryResponseCallback bound to this
 * listener, then hides the activity's confirm dialog. The callback reaches the activity back
 * through this listener's fields.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

class AddDriverQueryClickListener implements View.OnClickListener {
    final AddDriverActivity activity;
    final String groupId;

    AddDriverQueryClickListener(AddDriverActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        BizManager.getInstance().getDriverGroupModule().inviteDriver(groupId, new QueryResponseCallback(this));
        activity.confirmDialog.hide();
    }

}
