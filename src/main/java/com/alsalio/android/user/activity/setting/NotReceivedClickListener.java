package com.alsalio.android.user.activity.setting;

import android.view.View;

/**
 * 收不到验证码: offers the code by phone call.
 */
class NotReceivedClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    NotReceivedClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVoiceCodeDialog();
    }
}
