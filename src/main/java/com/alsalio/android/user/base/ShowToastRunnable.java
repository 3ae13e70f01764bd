package com.alsalio.android.user.base;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    final BaseActivityNoTitle activity;

    final String message;

    ShowToastRunnable(BaseActivityNoTitle activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
