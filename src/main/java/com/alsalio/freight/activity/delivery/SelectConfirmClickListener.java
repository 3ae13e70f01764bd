package com.alsalio.freight.activity.delivery;

import android.view.View;

class SelectConfirmClickListener implements View.OnClickListener {

    final SelectAddressActivity activity;

    SelectConfirmClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm();
    }
}
