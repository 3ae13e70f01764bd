/*
 * Confirms a carrier deletion from the dialog. It asks the carrier module to delete the carrier by
 * name, passing the list activity's deleteRequestCode and the activity itself with the request,
 * then dismisses the dialog.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * 对话框确定按钮：提交请求并关闭对话框
 */
class ChooseCarrierInviteListener implements View.OnClickListener {

    final ChooseCarrierActivity activity;
    final String carrierName;
    final ConfirmDialog dialog;

    ChooseCarrierInviteListener(ChooseCarrierActivity activity, String carrierName, ConfirmDialog dialog) {
        this.activity = activity;
        this.carrierName = carrierName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BizManager.getInstance().getCarrierModule().deleteCarrier(carrierName,
                activity.deleteRequestCode, activity);
        dialog.dismiss();
    }
}
