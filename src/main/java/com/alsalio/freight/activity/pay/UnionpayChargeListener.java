package com.alsalio.freight.activity.pay;

import com.alsalio.service.trade.recharge.dto.AlipayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** The recharge the server opened for UnionPay: its tn, then the payment. */
class UnionpayChargeListener implements ResultListener<Object> {

    final AccountActivity activity;

    UnionpayChargeListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgressDialog();
        if (result instanceof AlipayRechargeRequestDTO) {
            activity.unionPayTn = ((AlipayRechargeRequestDTO) result).getValue();
        } else {
            activity.unionPayTn = result instanceof String ? (String) result : null;
        }
        activity.startUnionPayTopUp();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showMessageSafely(message == null ? "获取支付数据失败" : message);
    }
}
