package com.alsalio.freight.activity;

import com.alsalio.android.user.util.NumberUtil;

/**
 * Writes the month's order count, amount and online amount (fen, shown in yuan).
 */
class TotalsRunnable implements Runnable {

    final TradingRecordActivity activity;
    final int totalCount;
    final int totalAmount;
    final int onlineAmount;

    TotalsRunnable(TradingRecordActivity activity, int totalCount, int totalAmount, int onlineAmount) {
        this.activity = activity;
        this.totalCount = totalCount;
        this.totalAmount = totalAmount;
        this.onlineAmount = onlineAmount;
    }

    @Override
    public void run() {
        activity.totalOrderView.setText("总单量：" + totalCount + "单");
        activity.totalAmountView.setText("总金额：" + NumberUtil.formatTwoDecimals(totalAmount) + "元");
        activity.totalOnlineView.setText("线上：" + NumberUtil.formatTwoDecimals(onlineAmount) + "元");
    }
}
