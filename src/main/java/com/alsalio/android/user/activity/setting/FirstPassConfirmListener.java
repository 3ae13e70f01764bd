package com.alsalio.android.user.activity.setting;

import android.view.View;

class FirstPassConfirmListener implements View.OnClickListener {

    final FirstPassActivity activity;

    FirstPassConfirmListener(FirstPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
