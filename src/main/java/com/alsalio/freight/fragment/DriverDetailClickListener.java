/*
 * Opens the driver detail screen for a tapped driver. It copies the name, car number and model,
 * phone number, avatar and uid from the view's DriverInGroupDTO tag into a DriverEntity, which is
 * passed as the "data" extra.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.odin.bridge.driver.dto.DriverInGroupDTO;

class DriverDetailClickListener implements View.OnClickListener {
    final DriverGroupMapFragment fragment;

    DriverDetailClickListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a DriverInGroupDTO. Another tag type throws
        // ClassCastException, and a null tag fails on the first getter.
        DriverInGroupDTO driver = (DriverInGroupDTO) v.getTag();
        Intent intent = new Intent(fragment.activity, DriverDetailActivity.class);
        DriverEntity entity = new DriverEntity();
        entity.setDriverName(driver.getTrueName());
        entity.setCarNumber(driver.getCarNumber());
        entity.setCarMode(driver.getCarMode());
        entity.setPhoneNumber(driver.getUsername());
        entity.setCarNumber(driver.getCarNumber());
        entity.setIconUrl(driver.getAvatar());
        entity.setUid(driver.getUid());
        intent.putExtra("data", entity);
        fragment.startActivity(intent);
    }
}
