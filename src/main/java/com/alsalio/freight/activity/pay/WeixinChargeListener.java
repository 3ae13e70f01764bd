package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.service.trade.recharge.dto.WxpayRechargeRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** The recharge the server opened for WeChat: its prepay order goes to the WeChat client. */
class WeixinChargeListener implements ResultListener<Object> {

    final AccountActivity activity;

    WeixinChargeListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.dismissProgressDialog();
        if (!(result instanceof WxpayRechargeRequestDTO) || ((WxpayRechargeRequestDTO) result).getPrepayMap() == null) {
            activity.showMessageSafely("获取支付数据失败");
            return;
        }
        if (!BizManager.getInstance().getPayModule().getWeixinPayHelper().pay(activity, ((WxpayRechargeRequestDTO) result).getPrepayMap())) {
            activity.showMessageSafely("未安装微信客户端,无法使用微信支付");
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showMessageSafely(message == null ? "获取支付数据失败" : message);
    }
}
