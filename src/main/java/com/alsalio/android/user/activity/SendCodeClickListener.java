package com.alsalio.android.user.activity;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    SendCodeClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestAuthCode();
    }
}
