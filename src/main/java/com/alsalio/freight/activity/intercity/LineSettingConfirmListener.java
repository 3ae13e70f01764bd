package com.alsalio.freight.activity.intercity;

import android.view.View;

class LineSettingConfirmListener implements View.OnClickListener {

    final LineSettingActivity activity;

    LineSettingConfirmListener(LineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves the changed settings; a successful save closes the screen.
        this.activity.busy = true;
        this.activity.saveConfig();
    }
}
