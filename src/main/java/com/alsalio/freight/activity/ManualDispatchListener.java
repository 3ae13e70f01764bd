package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.android.user.util.SharedPreferenceUtil;

/**
 * "等待人工调度" in the no-driver dialog: the order waits for manual dispatch, so it is marked
 * with the keep-wait key (the list opens its detail, not this page) and the order list opens.
 */
class ManualDispatchListener implements View.OnClickListener {

    final MatchingActivity activity;

    ManualDispatchListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.matchDialog.dismissDialog();
        SharedPreferenceUtil.saveString(String.format("%s%s", MatchingActivity.KEEP_WAIT_NO, activity.order.getOrderNumber()), "1");
        activity.gotoInvoice();
    }
}
