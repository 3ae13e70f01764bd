/*
 * Click handler for a prompt dialog's confirm button. It closes the dialog, then checks whether
 * the app holds the call-phone permission. With the permission it starts a direct call to the
 * stored number through the owning WebViewActivity; without it, it shows a tip asking the user to
 * enable the permission.
 */
package com.alsalio.android.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alsalio.normandie.ui.dialog.PromptDialog;

class CallPhoneClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    final PromptDialog dialog;
    final Context context;
    final String phone;

    CallPhoneClickListener(WebViewActivity activity, PromptDialog dialog, Context context, String phone) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first so it closes whichever branch runs below.
        this.dialog.dismiss();
        // Any result other than PERMISSION_GRANTED means the permission is denied.
        boolean hasPermission = context.getPackageManager().checkPermission("android.permission.CALL_PHONE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            // ACTION_CALL places the call without a dialer confirmation step, which is why the
            // permission check above comes first.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phone));
            activity.startActivity(intent);
        } else {
            this.activity.showTips("<示例物流>app 拨打电话的权限比您禁用了 请打开该权限后重试");
        }
    }
}
