package com.alsalio.normandie.biz.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付: sends the prepay order the server made (its prepay map) to the WeChat client. WeChat
 * answers by the broadcast "com.alsalio.android.WXPAY_RESPONSE" (extra "errCode": 0 paid, -2
 * cancelled, else failed).
 */
public class WeixinPayHelper {

    /** Sends the payment; false when WeChat is not installed or took no request. */
    public boolean pay(Context context, Map<String, String> prepayMap) {
        String appId = prepayMap.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = prepayMap.get("partnerid");
        req.prepayId = prepayMap.get("prepayid");
        req.packageValue = prepayMap.get("package");
        req.nonceStr = prepayMap.get("noncestr");
        req.timeStamp = prepayMap.get("timestamp");
        req.sign = prepayMap.get("sign");
        return api.sendReq(req);
    }
}
