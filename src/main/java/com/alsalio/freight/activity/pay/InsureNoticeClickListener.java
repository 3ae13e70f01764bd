package com.alsalio.freight.activity.pay;

import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;

/** 《保险须知》: the insurance notice in the in-app web view (on the app's help pages). */
class InsureNoticeClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsureNoticeClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.openUrl(activity, "保险须知", "http://m.app-host.example/user/insurehelp");
    }
}
