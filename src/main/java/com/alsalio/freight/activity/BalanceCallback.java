package com.alsalio.freight.activity;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The wallet answer for an add-price: enough balance sends the add-price, too little opens the
 * recharge page for the missing amount.
 */
class BalanceCallback implements ResultListener<Object> {

    final MatchingActivity activity;
    final int price;

    BalanceCallback(MatchingActivity activity, int price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgressDialog();
        if (!(result instanceof WalletDataDTO)) {
            activity.showTips("余额获取失败，请重试");
            return;
        }
        int balance = ((WalletDataDTO) result).getTotalAmount();
        if (balance >= price) {
            activity.submitAddPrice(price);
        } else {
            activity.gotoRecharge(price - balance);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showTips(message == null || message.length() == 0 ? "余额获取失败，请重试" : message);
    }
}
