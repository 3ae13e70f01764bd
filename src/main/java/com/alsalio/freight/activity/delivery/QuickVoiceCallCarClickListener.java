package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.normandie.biz.BizManager;

/**
 * 叫车: submits the voice order; without a signed-in user the login opens first (request 9527,
 * after which the activity submits).
 */
class QuickVoiceCallCarClickListener implements View.OnClickListener {

    final QuickVoiceActivity activity;

    QuickVoiceCallCarClickListener(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            activity.checkAndSubmit();
        } else {
            activity.showTips("您尚未登录");
            LoginActivity.start(activity);
        }
    }
}
