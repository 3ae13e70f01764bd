package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.ui.dialog.AmountInputDialog;

/** The amount the user typed: opens a recharge of it through the channel picked before. */
class AmountInputListener implements AmountInputDialog.OnAmountConfirmListener {

    final AccountActivity activity;

    AmountInputListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountConfirmed(AmountInputDialog dialog, int amount) {
        if (amount <= 0) {
            activity.showTips("充值金额应该大于0元");
            return;
        }
        dialog.dismiss();
        activity.topUpAmount = amount;
        activity.defaultAmount = String.valueOf(amount);
        activity.showProgressDialog("正在获取支付数据...");
        switch (activity.selectedPayType) {
            case 2:
                activity.loadUnionpayChannel(amount);
                break;
            case 3:
                activity.loadWeixinChannel(amount);
                break;
            default:
                activity.loadAlipayChannel(amount);
                break;
        }
    }
}
