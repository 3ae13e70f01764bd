/*
 * Validates the group name, then either creates a new group or updates the existing one, sending
 * the ratio as a fraction.
 */
package com.alsalio.freight.activity.drivergroup;

import android.text.Editable;
import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.util.StringUtil;

class NewGroupCreateClickListener implements View.OnClickListener {

    final NewDriverGroupActivity activity;

    NewGroupCreateClickListener(NewDriverGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable name = activity.nameEdit.getText();
        // An empty or null name stops here with a tip and no request.
        if (name == null || name.length() == 0) {
            activity.showTips("请输入车队名称");
            return;
        }
        // A non-empty groupId means edit mode and updates with code 4099; otherwise a group is
        // created with code 4098. Both report back to the activity.
        if (!StringUtil.isEmpty(activity.groupId)) {
            // ratio is an integer percent, so 30 is sent as 0.3.
            BizManager.getInstance().getDriverGroupModule().updateGroup(activity, 4099, name.toString(), ((double) activity.ratio) / 100.0D, activity.groupId);
        } else {
            BizManager.getInstance().getDriverGroupModule().createGroup(activity, 4098, name.toString(), ((double) activity.ratio) / 100.0D);
        }
    }
}
