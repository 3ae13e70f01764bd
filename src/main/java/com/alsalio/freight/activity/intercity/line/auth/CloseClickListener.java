package com.alsalio.freight.activity.intercity.line.auth;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
