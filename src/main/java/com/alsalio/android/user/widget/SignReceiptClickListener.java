/*
 * Asks for confirmation before reporting that the receipt is signed, using a yes/no dialog built
 * on the bottom view's context.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class SignReceiptClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    SignReceiptClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        // The dialog shows itself when built. Confirming sends operate code 4.
        ConfirmDialog confirmDialog = new ConfirmDialog(bottomView.getContext());
        confirmDialog.setHeading("签收确认");
        confirmDialog.setBody("是否确认签收？");
        // The no button dismisses through a cancel listener, while the yes button reports through
        // the bottom view's action listener.
        confirmDialog.setNegativeButton("否", new SignReceiptCancelListener(this));
        confirmDialog.setPositiveButton("是", new SignReceiptConfirmListener(this));
    }
}
