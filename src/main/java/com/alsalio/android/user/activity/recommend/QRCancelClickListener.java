package com.alsalio.android.user.activity.recommend;

import android.view.View;

import com.alsalio.android.user.R;

/**
 * Cancel closes the QR code with the same fade it opened with.
 */
class QRCancelClickListener implements View.OnClickListener {

    final QRCodeActivity activity;

    QRCancelClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
