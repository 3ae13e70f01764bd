package com.alsalio.freight.activity.pay;

import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/** Shows the payment types the server answered on PaymentTypeActivity. */
class PaymentTypesListener implements ResultListener<Object> {

    final PaymentTypeActivity activity;

    PaymentTypesListener(PaymentTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onHandlerResult(int requestCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showPaymentTypes(result instanceof List
                ? (List<AvailPaymentTypeDTO>) result : new ArrayList<AvailPaymentTypeDTO>());
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.dismissProgressDialog();
            activity.showTips(message == null ? "获取支付方式失败" : message);
        }
    }
}
