/*
 * Closes the add-driver screen when its close control is clicked, by finishing the activity the
 * listener was built with.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

class AddDriverCloseClickListener implements View.OnClickListener {

    final AddDriverActivity activity;

    AddDriverCloseClickListener(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
