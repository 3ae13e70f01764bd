/*
 * Shows the driver list's more menu under the title bar, building it on first use.
 */
package com.alsalio.freight.activity.drivergroup;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

class DriverListMenuClickListener implements View.OnClickListener {

    final DriverListActivity activity;

    DriverListMenuClickListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // showMoreMenu is relied on to set activity.menu, because the calls below use it without
        // another null check.
        if (activity.menu == null) {
            activity.showMoreMenu();
        }
        // The gravity overload of showAsDropDown exists from KitKat on; older versions anchor with
        // offsets only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.menu.showAsDropDown(activity.getTitleBarView(), 0, 0, Gravity.TOP | Gravity.RIGHT);
        } else {
            activity.menu.showAsDropDown(activity.getTitleBarView(), 0, 0);
        }
    }
}
