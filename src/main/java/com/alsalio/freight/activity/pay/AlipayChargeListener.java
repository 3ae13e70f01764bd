package com.alsalio.freight.activity.pay;

import com.alsalio.service.trade.recharge.dto.AlipayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** The recharge the server opened for Alipay: its fund id and signed order string, then the payment. */
class AlipayChargeListener implements ResultListener<Object> {

    final AccountActivity activity;

    AlipayChargeListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgressDialog();
        if (!(result instanceof AlipayRechargeRequestDTO)) {
            activity.showMessageSafely("获取支付数据失败");
            return;
        }
        AlipayRechargeRequestDTO charge = (AlipayRechargeRequestDTO) result;
        activity.outTradeNo = String.valueOf(charge.getFundId());
        activity.remark = charge.getValue();
        activity.startTopUp();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showMessageSafely(message == null ? "获取支付数据失败" : message);
    }
}
