package com.alsalio.freight.activity.pay;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.service.trade.recharge.dto.AlipayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** 银联充值: opens a recharge of the chosen amount, then pays its tn with UnionPay. */
class UnionPayClickListener implements View.OnClickListener, ResultListener<Object> {

    final PayTopUpActivity activity;

    UnionPayClickListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateAmount()) {
            return;
        }
        activity.loadUserBalance();
        BizManager.getInstance().getPayModule().recharge((int) activity.currentAmount, PayModule.RECHARGE_UNIONPAY, this);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgress2();
        if (result instanceof AlipayRechargeRequestDTO) {
            AlipayRechargeRequestDTO charge = (AlipayRechargeRequestDTO) result;
            activity.tradeSubject = String.valueOf(charge.getFundId());
            activity.unionPayTn = charge.getValue();
        } else {
            activity.unionPayTn = result instanceof String ? (String) result : null;
        }
        activity.startUnionPay();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissAndShow(message == null ? "获取支付数据失败" : message);
    }
}
