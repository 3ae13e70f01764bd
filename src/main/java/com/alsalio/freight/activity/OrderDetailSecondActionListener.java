package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * Confirms the second order action, the receipt complaint (回单申诉): closes the dialog, then
 * sends submitComplaint with flag false (not a long-distance order) and code 2.
 */
class OrderDetailSecondActionListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

    OrderDetailSecondActionListener(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        // The activity receives the result and is expected to dismiss this progress.
        activity.showProgress("处理中...");
        BizManager.getInstance().getOrderModule().submitComplaint(activity.order.getOrderid(), false, 2, activity);
    }
}
