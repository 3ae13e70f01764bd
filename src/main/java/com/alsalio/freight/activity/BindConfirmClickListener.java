package com.alsalio.freight.activity;

import android.view.View;

/**
 * 接受邀请 (operator 1): both buttons wait for the answer.
 */
class BindConfirmClickListener implements View.OnClickListener {

    final BindLocalContactRequestActivity activity;

    BindConfirmClickListener(BindLocalContactRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmButton.setEnabled(false);
        activity.cancelButton.setEnabled(false);
        activity.requestBind(true, 1);
    }
}
