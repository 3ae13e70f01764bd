/*
 * Handles the confirm button of a call dialog. It closes the dialog first, then either starts a
 * direct call to the line's phone number or, without the call-phone permission, shows a tip. The
 * permission check and the call are the same as in the plain call listener; only the dialog step
 * is added.
 */
package com.alsalio.freight.activity.intercity;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsalio.normandie.ui.dialog.CommonDialog;

class CallPhoneDialogClickListener implements View.OnClickListener {

    final CommonDialog dialog;

    final SPLineDetailActivity activity;

    CallPhoneDialogClickListener(SPLineDetailActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the check closes the dialog whether or not the call can be placed.
        this.dialog.dismiss();
        // Without PERMISSION_GRANTED the user only gets a tip and no call is placed.
        boolean isHasPermission = PackageManager.PERMISSION_GRANTED == this.activity.getPackageManager().checkPermission("android.permission.CALL_PHONE", this.activity.getPackageName());
        if (isHasPermission) {
            // The number is read from lineInfo.phone at click time, not when the listener is
            // built.
            Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.activity.lineInfo.phone));
            this.activity.startActivity(it);
            return;
        }
        this.activity.showTips("<示例物流>app 拨打电话的权限比您禁用了 请打开该权限后重试");
    }
}
