package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.R;

/**
 * The title bar's submit does what the screen's "撤销" button does.
 */
class TitleSubmitClickListener implements View.OnClickListener {
    final OrderCancelActivity activity;

    TitleSubmitClickListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.findViewById(R.id.order_revoke));
    }
}
