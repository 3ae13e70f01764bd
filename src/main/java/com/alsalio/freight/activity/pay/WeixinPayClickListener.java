package com.alsalio.freight.activity.pay;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.service.trade.recharge.dto.WxpayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** 微信充值: opens a recharge of the chosen amount, then sends its prepay order to WeChat. */
class WeixinPayClickListener implements View.OnClickListener, ResultListener<Object> {

    final PayTopUpActivity activity;

    WeixinPayClickListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateAmount()) {
            return;
        }
        activity.loadUserBalance();
        BizManager.getInstance().getPayModule().recharge((int) activity.currentAmount, PayModule.RECHARGE_WXPAY, this);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgress2();
        if (!(result instanceof WxpayRechargeRequestDTO) || ((WxpayRechargeRequestDTO) result).getPrepayMap() == null) {
            activity.showToastOnUi("获取支付数据失败");
            return;
        }
        WxpayRechargeRequestDTO charge = (WxpayRechargeRequestDTO) result;
        activity.tradeSubject = charge.getPrepayMap().get(PayModule.FUND_ID);
        if (!BizManager.getInstance().getPayModule().getWeixinPayHelper().pay(activity, charge.getPrepayMap())) {
            activity.showToastOnUi("未安装微信客户端,无法使用微信支付");
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissAndShow(message == null ? "获取支付数据失败" : message);
    }
}
