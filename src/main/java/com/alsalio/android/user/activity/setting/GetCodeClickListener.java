package com.alsalio.android.user.activity.setting;

import android.view.View;

/**
 * Asks for a verify code by SMS.
 */
class GetCodeClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    GetCodeClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog("正在获取验证码...", 30000);
        activity.requestCode();
    }
}
