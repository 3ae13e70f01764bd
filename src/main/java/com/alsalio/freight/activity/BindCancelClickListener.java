package com.alsalio.freight.activity;

import android.view.View;

/**
 * 拒绝邀请 (operator 2): both buttons wait for the answer.
 */
class BindCancelClickListener implements View.OnClickListener {

    final BindLocalContactRequestActivity activity;

    BindCancelClickListener(BindLocalContactRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmButton.setEnabled(false);
        activity.cancelButton.setEnabled(false);
        activity.requestBind(false, 2);
    }
}
