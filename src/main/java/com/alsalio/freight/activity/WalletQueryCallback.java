package com.alsalio.freight.activity;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 查询货主余额: shows the wallet's total in the user center; a failed query hides it.
 */
class WalletQueryCallback implements ResultListener<Object> {

    final MainActivity activity;

    WalletQueryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (result instanceof WalletDataDTO) {
            activity.slideLeftView.setTotalAmount(true, ((WalletDataDTO) result).getTotalAmount());
        } else {
            activity.slideLeftView.setTotalAmount(false, -1);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.slideLeftView.setTotalAmount(false, -1);
    }
}
