package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.android.user.entity.DriverPathEntity;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.activity.drivergroup.TrunkMapActivity;

/**
 * Shows the driver's last reported position on the map.
 */
class LocationClickListener implements View.OnClickListener {

    final MyDriverDetailActivity activity;

    LocationClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DriverPathEntity path = activity.driver == null ? null : activity.driver.getPath();
        if (path == null || path.getLatitude() == null || path.getLongitude() == null) {
            activity.showToast("暂无司机位置");
            return;
        }
        KDLocationEntity location = new KDLocationEntity();
        location.lat = path.getLatitude();
        location.lng = path.getLongitude();
        location.street = path.getStreet();
        location.address = path.getStreet();
        TrunkMapActivity.launch(activity, location);
    }
}
