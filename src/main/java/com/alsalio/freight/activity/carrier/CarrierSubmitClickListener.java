/*
 * Submits the carrier ID field when the submit button is tapped; unlike the Enter key path, the
 * text is passed untrimmed and the keyboard is left open.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

/**
 * 提交按钮点击事件监听
 */
class CarrierSubmitClickListener implements View.OnClickListener {

    final AddCarrierActivity activity;

    CarrierSubmitClickListener(AddCarrierActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件响应
     *
     * @param v 操作View
     */
    @Override
    public void onClick(View v) {
        activity.submitCarrier(activity.carrierIdInput.getText().toString());
    }
}
