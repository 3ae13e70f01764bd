package com.alsalio.freight.activity.intercity;

import android.view.View;

class LineSettingSaveListener implements View.OnClickListener {

    final LineSettingActivity activity;

    LineSettingSaveListener(LineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.hasChanges()) {
            this.activity.showTips("设置没有修改");
            return;
        }
        // While the save runs, back leaves without asking again.
        this.activity.busy = true;
        this.activity.saveConfig();
    }
}
