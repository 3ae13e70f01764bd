/*
 * Logs a CallPhone analytics event, then calls the phone number of a tapped line entry if
 * CALL_PHONE is granted. Otherwise it shows a tip naming the app.
 */
package com.alsalio.freight.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.LongHoalAdvEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class TrunkDriverCallClickListener implements View.OnClickListener {

    final TrunkDriverFragment.TrunkLineAdapter parent;
    final LongHoalAdvEntity entity;

    TrunkDriverCallClickListener(TrunkDriverFragment.TrunkLineAdapter parent, LongHoalAdvEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The map holds the event's attributes: key "Event" with value "CallPhone", reported under
        // the LineSelectPage event id.
        HashMap<String, String> drivers = new HashMap<String, String>();
        drivers.put("Event", "CallPhone");
        // The event is sent before the permission check, so taps without the permission are
        // counted too.
        MobclickAgent.onEvent(parent.outer.getContext(), "LineSelectPage", drivers);
        boolean permission = (PackageManager.PERMISSION_GRANTED == parent.outer.getContext()
                .getPackageManager().checkPermission(
                        Manifest.permission.CALL_PHONE,
                        parent.outer.getContext().getPackageName()));

        if (permission) {
            // ACTION_CALL places the call immediately, which is why the permission must already be
            // granted.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + entity.phone));
            parent.outer.startActivity(intent);
        } else {
            parent.outer.getBaseActivity().showTips(
                    parent.outer.getString(R.string.app_name) + " 拨打电话的权限比您禁用了 请打开该权限后重试");
        }
    }
}
