package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * A long press on the car state asks the server again for the driver's detail.
 */
class StateViewLongClickListener implements View.OnLongClickListener {

    final MyDriverDetailActivity activity;

    StateViewLongClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.driver == null) {
            return false;
        }
        activity.loadDriverDetail();
        return true;
    }
}
