/*
 * Forwards a click on the submit control to the activity's submit(), holding no state of its own.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

class AddDriverSubmitClickListener implements View.OnClickListener {
    final AddDriverActivity activity;

    AddDriverSubmitClickListener(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
