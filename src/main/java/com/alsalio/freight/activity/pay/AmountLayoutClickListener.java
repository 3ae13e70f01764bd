package com.alsalio.freight.activity.pay;

import android.view.View;

/** 点击充值: asks for the amount, to be paid through the channel picked last (Alipay at first). */
class AmountLayoutClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AmountLayoutClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPayType == 0) {
            activity.selectedPayType = 1;
        }
        activity.onClick(v);
    }
}
