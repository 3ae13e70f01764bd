package com.alsalio.android.user.activity.pay;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

/** 确认: sends the typed SMS code. */
class SmsConfirmClickListener implements View.OnClickListener {

    final SmsValidateActivity activity;

    SmsConfirmClickListener(SmsValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInput.getText().toString().trim();
        if (code.length() == 0) {
            activity.showTips("请输入验证码");
            return;
        }
        activity.confirmButton.setEnabled(false);
        BizManager.getInstance().getPayModule().validateBindSms(code, SmsValidateActivity.VALIDATE, activity);
    }
}
