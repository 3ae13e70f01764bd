package com.alsalio.freight.activity.pay;

import android.content.Intent;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * One poll of the recharge: the recharge has gone through once the wallet holds the balance
 * before the payment plus the amount paid. The screen then closes with result 3 and the fund id
 * of the recharge under "PAYID".
 */
class RechargeStatusListener implements ResultListener<Object> {

    final PayTopUpActivity activity;

    RechargeStatusListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (!(result instanceof WalletDataDTO) || activity.pollTimer == null) {
            return;
        }
        if (((WalletDataDTO) result).getTotalAmount() >= activity.balanceAmount + activity.currentAmount) {
            activity.pollTimer.cancel();
            activity.pollTimer = null;
            activity.dismissAndShow("充值成功");
            activity.setResult(3, new Intent().putExtra("PAYID", activity.tradeSubject).putExtra("pay_result", "success"));
            activity.finish();
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        // The next poll asks again until the time-out.
    }
}
