package com.alsalio.freight.activity;

import android.view.View;

/**
 * "确认支付": pays the owed waiting fee.
 */
class WaitPayClickListener implements View.OnClickListener {

    final OrderWaitPayActivity activity;

    WaitPayClickListener(OrderWaitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pay();
    }
}
