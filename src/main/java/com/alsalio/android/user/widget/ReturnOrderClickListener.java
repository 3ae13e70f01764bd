package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class ReturnOrderClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    ReturnOrderClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        // The dialog shows itself when built. The confirm button is a
        // DialogConfirmListener that gets the dialog itself.
        ConfirmDialog confirmDialog = new ConfirmDialog(bottomView.getContext());
        confirmDialog.setHeading("回单确认");
        confirmDialog.setBody("回单确认后，平台将支付运费给承运方！");
        confirmDialog.setNegativeButton("取消", new ReturnOrderCancelListener(this));
        confirmDialog.setPositiveButton("确认", new DialogConfirmListener(this, confirmDialog));
    }
}
