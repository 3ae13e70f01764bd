package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * Confirms deleting a Ttms order: closes the dialog, shows loading, and sends deleteTmsOrder with
 * code 519.
 */
class TtmsOrderDeleteConfirmListener implements View.OnClickListener {

    final TtmsOrderDetailActivity activity;
    final ConfirmDialog dialog;

    TtmsOrderDeleteConfirmListener(TtmsOrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.closeDialog();
        activity.showLoading("正在删除，请稍后...");
        // The activity receives the result and is expected to hide the loading view.
        BizManager.getInstance().getOrderModule().deleteTmsOrder(activity.order, 519, activity);
    }
}
