/*
 * Clears the stored location through the location module when its button is tapped, then shows a
 * confirmation tip on the activity.
 */
package com.alsalio.normandie.activity.config;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

class ClearAddressListener implements View.OnClickListener {

    final TestConvertActivity activity;

    ClearAddressListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BizManager.getInstance().getLocationModule().clearLocation();
        activity.showTips("已经清楚了地理信息");
    }
}
