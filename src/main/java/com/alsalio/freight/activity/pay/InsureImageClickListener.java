package com.alsalio.freight.activity.pay;

import android.view.View;

/** The cargo photo: taken or picked once the camera may be used, else the permission notice shows. */
class InsureImageClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsureImageClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkCamera()) {
            activity.photoDialog.show();
        } else if (activity.cameraDialog != null && !activity.isFinishing()) {
            activity.cameraDialog.show();
        }
    }
}
