package com.alsalio.freight.activity.pay;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.service.trade.recharge.dto.AlipayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** 支付宝充值: opens a recharge of the chosen amount, then pays it with Alipay. */
class AlipayClickListener implements View.OnClickListener, ResultListener<Object> {

    final PayTopUpActivity activity;

    AlipayClickListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateAmount()) {
            return;
        }
        activity.loadUserBalance();
        BizManager.getInstance().getPayModule().recharge((int) activity.currentAmount, PayModule.RECHARGE_ALIPAY, this);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (!(result instanceof AlipayRechargeRequestDTO)) {
            activity.dismissAndShow("获取支付数据失败");
            return;
        }
        AlipayRechargeRequestDTO charge = (AlipayRechargeRequestDTO) result;
        activity.tradeSubject = String.valueOf(charge.getFundId());
        activity.payResult = charge.getValue();
        activity.dismissProgress2();
        activity.startTopUpPay();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissAndShow(message == null ? "获取支付数据失败" : message);
    }
}
