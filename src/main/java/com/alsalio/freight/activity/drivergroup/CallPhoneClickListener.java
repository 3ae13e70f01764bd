/*
 * Calls the stored phone number from a dialog button, after checking that the app holds the
 * CALL_PHONE permission.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.normandie.ui.dialog.CommonDialog;

class CallPhoneClickListener implements View.OnClickListener {

    final TrunkDetailActivity activity;
    final CommonDialog dialog;
    final String phone;

    CallPhoneClickListener(TrunkDetailActivity activity, CommonDialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes whether or not the call can be placed.
        dialog.dismiss();
        PackageManager manager = activity.getPackageManager();
        // PackageManager.checkPermission checks this app's own package, and only
        // PERMISSION_GRANTED counts as allowed.
        boolean permission = manager.checkPermission("android.permission.CALL_PHONE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        if (permission) {
            // ACTION_CALL dials the tel: URI directly rather than opening the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } else {
            // Without the permission, a tip built from the app name asks the user to enable it.
            activity.showTips(activity.getString(R.string.app_name)
                    + " 拨打电话的权限被您禁用了 请打开该权限后重试");
        }
    }

}
