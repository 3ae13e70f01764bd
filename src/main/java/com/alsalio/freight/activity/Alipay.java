package com.alsalio.freight.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.pay.AlipayHelper;

/**
 * 支付宝支付 of an order's added freight: pays through the Alipay client; a paid trade comes back
 * to the order detail as request 3 with result 3 and its trade number as "pay_result".
 */
public class Alipay {

    private final OrderDetailActivity activity;

    public Alipay(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /** Pays amount of the trade outTradeNo; type 2 is 追加运费. */
    public void pay(final String outTradeNo, long amount, int type, String subject, String body,
            String notifyUrl, String returnUrl) {
        BizManager.getInstance().getPayModule().getPayHelper().pay(String.valueOf(amount), outTradeNo, activity,
                new AlipayHelper.PayListener() {
                    @Override
                    public void onPaySuccess(String result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.onActivityResult(3, 3, new Intent().putExtra("pay_result", outTradeNo));
                            }
                        });
                    }

                    @Override
                    public void onPayFailure(String resultStatus, final String memo) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, memo, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, subject, body, null);
    }
}
