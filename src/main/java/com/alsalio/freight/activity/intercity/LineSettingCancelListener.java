package com.alsalio.freight.activity.intercity;

import android.view.View;

class LineSettingCancelListener implements View.OnClickListener {

    final LineSettingActivity activity;

    LineSettingCancelListener(LineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves without saving the changes.
        this.activity.finish();
    }
}
