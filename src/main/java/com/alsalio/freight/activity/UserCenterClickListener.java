package com.alsalio.freight.activity;

import android.view.Gravity;
import android.view.View;

/**
 * 个人中心按钮: opens the drawer with the user center.
 */
class UserCenterClickListener implements View.OnClickListener {

    final MainActivity activity;

    UserCenterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
