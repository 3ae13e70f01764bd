/*
 * On click, checks whether the app holds the call-phone permission. If it does, it starts a direct
 * call to the phone number of the line shown on the detail screen, reading that number from
 * lineInfo at click time. Otherwise it shows a tip asking the user to turn that permission on.
 */
package com.alsalio.freight.activity.intercity;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    CallPhoneClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any checkPermission result other than PERMISSION_GRANTED means the call permission is
        // not granted.
        boolean isHasPermission = PackageManager.PERMISSION_GRANTED == this.activity.getPackageManager().checkPermission("android.permission.CALL_PHONE", this.activity.getPackageName());
        if (isHasPermission) {
            // The "tel:" scheme plus the stored number forms the URI that the CALL action dials
            // straight away.
            Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.activity.lineInfo.phone));
            this.activity.startActivity(it);
            // Returning here keeps the permission tip from showing after a call has started.
            return;
        }
        this.activity.showTips("<示例物流>app 拨打电话的权限比您禁用了 请打开该权限后重试");
    }
}
