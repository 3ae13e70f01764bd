package com.alsalio.freight.activity.pay;

import android.view.View;

/** 确定 on the camera permission notice: closes it. */
class CameraPermissionConfirmListener implements View.OnClickListener {

    final InsuranceActivity activity;

    CameraPermissionConfirmListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraDialog.dismissDialog();
    }
}
