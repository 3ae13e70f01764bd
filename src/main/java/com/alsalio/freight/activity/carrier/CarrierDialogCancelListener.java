/*
 * Closes the input dialog on its cancel button without passing any text back, so the fragment's
 * current values stay as they were.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.alsalio.normandie.ui.dialog.InputDialog;

/**
 * 对话框取消按钮
 */
class CarrierDialogCancelListener implements View.OnClickListener {

    final CarrierOrderFragment fragment;
    final InputDialog dialog;

    CarrierDialogCancelListener(CarrierOrderFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
