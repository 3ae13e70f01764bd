package com.alsalio.freight.activity.delivery;

import android.view.View;

class SelectBackClickListener implements View.OnClickListener {

    final SelectAddressActivity activity;

    SelectBackClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
