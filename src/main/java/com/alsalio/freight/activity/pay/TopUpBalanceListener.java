package com.alsalio.freight.activity.pay;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Keeps the balance before the payment, against which the recharge is confirmed. */
class TopUpBalanceListener implements ResultListener<Object> {

    final PayTopUpActivity activity;

    TopUpBalanceListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (result instanceof WalletDataDTO && activity.pollTimer == null) {
            activity.balanceAmount = ((WalletDataDTO) result).getTotalAmount();
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.showToastOnUi(message == null ? "获取账户余额失败" : message);
    }
}
