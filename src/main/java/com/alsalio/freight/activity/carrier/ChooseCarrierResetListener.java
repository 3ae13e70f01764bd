/*
 * Reloads the carrier list from page 1 when tapped, setting pageIndex before the load so the
 * request starts at the first page.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

/**
 * 点击从第一页重新加载
 */
class ChooseCarrierResetListener implements View.OnClickListener {

    final ChooseCarrierActivity activity;

    ChooseCarrierResetListener(ChooseCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 1;
        activity.loadCarriers();
    }
}
