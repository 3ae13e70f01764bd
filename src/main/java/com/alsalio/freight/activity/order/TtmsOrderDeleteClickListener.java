package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * "删除" in the title: asks to confirm the delete.
 */
class TtmsOrderDeleteClickListener implements View.OnClickListener {

    final TtmsOrderDetailActivity activity;

    TtmsOrderDeleteClickListener(TtmsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDelete();
    }
}
