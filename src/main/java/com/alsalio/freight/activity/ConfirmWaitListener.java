package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.android.user.util.SharedPreferenceUtil;

/**
 * "确定" on the delayed pickup: the user keeps the order, so it is marked with the keep-wait key
 * and the order list opens.
 */
class ConfirmWaitListener implements View.OnClickListener {

    final MatchingActivity activity;

    ConfirmWaitListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.matchDialog.dismissDialog();
        SharedPreferenceUtil.saveString(String.format("%s%s", MatchingActivity.KEEP_WAIT_NO, activity.order.getOrderNumber()), "1");
        activity.gotoInvoice();
    }
}
