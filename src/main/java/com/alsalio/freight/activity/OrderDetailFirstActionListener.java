package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * Confirms the first order action, the receipt (回单确认): closes the dialog, then sends
 * completeReceipt with flag false (not a long-distance order) and code 1.
 */
class OrderDetailFirstActionListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

    OrderDetailFirstActionListener(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        // The activity is the callback and is expected to dismiss this progress.
        activity.showProgress("处理中...");
        BizManager.getInstance().getOrderModule().completeReceipt(activity.order.getOrderid(), false, 1, activity);
    }
}
