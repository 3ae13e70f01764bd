/*
 * Opens the percent picker under code 8194 with the complement of the ratio, so ratio 70 is passed
 * as 30.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

class NewGroupSecondaryClickListener implements View.OnClickListener {
    final NewDriverGroupActivity activity;

    NewGroupSecondaryClickListener(NewDriverGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker(8194, NewDriverGroupActivity.percentItems, 100 - activity.ratio);
    }
}
