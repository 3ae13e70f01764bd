/*
 * Opens the percent picker under code 8193 with the ratio itself, the counterpart of the 8194
 * picker that uses 100 minus it.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

class NewGroupSubmitListener implements View.OnClickListener {

    final NewDriverGroupActivity activity;

    NewGroupSubmitListener(NewDriverGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker(8193, NewDriverGroupActivity.percentItems, activity.ratio);
    }
}
