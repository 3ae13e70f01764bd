package com.alsalio.freight.activity.intercity;

import android.view.View;

class AddPriceSubmitListener implements View.OnClickListener {

    final OrderDetailAddPriceActivity activity;

    AddPriceSubmitListener(OrderDetailAddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
