/*
 * Opens the add-carrier screen from the carrier list with request code 0, so its result returns to
 * the list activity under that code.
 */
package com.alsalio.freight.activity.carrier;

import android.content.Intent;
import android.view.View;

/**
 * 添加车主按钮监听
 */
class ChooseCarrierAddButtonListener implements View.OnClickListener {

    final ChooseCarrierActivity activity;

    ChooseCarrierAddButtonListener(ChooseCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddCarrierActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
