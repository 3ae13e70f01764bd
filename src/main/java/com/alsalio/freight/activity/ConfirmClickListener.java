package com.alsalio.freight.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AddPriceActivity activity;

    ConfirmClickListener(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPrice();
    }
}
