/*
 * Starts AddCarrierActivity for a result under request code 0 when the add view is tapped, in the
 * same way as ChooseCarrierAddButtonListener.
 */
package com.alsalio.freight.activity.carrier;

import android.content.Intent;
import android.view.View;

/**
 * 添加车主
 */
class ChooseCarrierAddClickListener implements View.OnClickListener {

    final ChooseCarrierActivity activity;

    ChooseCarrierAddClickListener(ChooseCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddCarrierActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
