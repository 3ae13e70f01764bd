package com.alsalio.android.user.activity.setting;

import android.view.View;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * Closes the prompt and asks for the verify code by phone call.
 */
class VoiceCodeDialogListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    final ConfirmDialog dialog;

    VoiceCodeDialogListener(ChangePasswordActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showProgressDialog("正在获取语音验证码...", 30000);
        BizManager.getInstance().getAccountModule().requestVoiceCode(3,
                SharedPreferenceUtil.getString("userId"), new RequestCodeCallback(activity));
    }
}
