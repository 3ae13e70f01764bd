/*
 * Handles the input dialog's confirm button: the dialog is dismissed, then its text goes to the
 * OnInputConfirmListener callback, such as the price, remark or order number listeners in this
 * package, which store it on the fragment.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.alsalio.normandie.ui.dialog.InputDialog;

/**
 * 对话框确定按钮
 */
class CarrierDialogConfirmListener implements View.OnClickListener {

    final CarrierOrderFragment fragment;
    final InputDialog dialog;
    final CarrierOrderFragment.OnInputConfirmListener callback;

    CarrierDialogConfirmListener(CarrierOrderFragment fragment, InputDialog dialog,
                                 CarrierOrderFragment.OnInputConfirmListener callback) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onClick(dialog.getInputText());
    }
}
