/*
 * Calls the phone number of a tapped long-haul advert, or shows a tip naming the app when the call
 * permission is missing.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.LongHoalAdvEntity;

class LongHaulAdvCallClickListener implements View.OnClickListener {

    final TrunkAdvFragment.AdvAdapter parent;
    final LongHoalAdvEntity entity;

    LongHaulAdvCallClickListener(TrunkAdvFragment.AdvAdapter parent, LongHoalAdvEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The permission is checked through the package manager for this package, so a denied
        // CALL_PHONE only produces the tip.
        boolean permission = (PackageManager.PERMISSION_GRANTED == parent.context
                .getPackageManager().checkPermission(
                        android.Manifest.permission.CALL_PHONE,
                        parent.context.getPackageName()));

        if (permission) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + entity.phone));
            // ACTION_CALL places the call straight away rather than opening a dialer, which is why
            // the permission check comes first.
            parent.outer.startActivity(intent);
        } else {
            parent.outer.getBaseActivity().showTips(
                    parent.outer.getString(R.string.app_name) + " 拨打电话的权限比您禁用了 请打开该权限后重试");
        }
    }
}
