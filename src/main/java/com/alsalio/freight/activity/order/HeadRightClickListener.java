package com.alsalio.freight.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;

/**
 * Returns the selection of the shown tab (drivers or fleets) as the "driver" extra.
 */
class HeadRightClickListener implements View.OnClickListener {

    final DriverAppointActivity activity;

    HeadRightClickListener(DriverAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChoosedDriverData data = activity.pager.getCurrentItem() == 0
                ? activity.driverFragment.collectChoosedData()
                : activity.groupFragment.collectChoosedData();
        Intent intent = new Intent();
        intent.putExtra("driver", data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
