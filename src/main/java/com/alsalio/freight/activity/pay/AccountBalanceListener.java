package com.alsalio.freight.activity.pay;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Shows the balance of the wallet on the account screen. */
class AccountBalanceListener implements ResultListener<Object> {

    final AccountActivity activity;

    AccountBalanceListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        if (result instanceof WalletDataDTO) {
            activity.balanceView.setText(String.valueOf(((WalletDataDTO) result).getTotalAmount()));
        } else {
            activity.showTips("账户数据异常，请确认！");
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showMessageSafely(message == null ? "获取余额失败" : message);
    }
}
