package com.alsalio.android.user.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    SubmitClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
