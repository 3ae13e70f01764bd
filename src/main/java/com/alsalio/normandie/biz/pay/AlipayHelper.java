package com.alsalio.normandie.biz.pay;

import android.app.Activity;

/**
 * 支付宝支付: pays a trade with the Alipay client off the main thread; the listener hears the
 * outcome on that thread.
 */
public class AlipayHelper {

    /** resultStatus of a paid order. */
    public static final String PAID = "9000";

    /** The outcome of an Alipay payment. */
    public interface PayListener {
        void onPaySuccess(String result);

        void onPayFailure(String resultStatus, String memo);
    }

    /**
     * Pays amount (元) of the trade outTradeNo. orderInfo is the order string the server signed
     * for the trade; without one the order string is made of the trade, subject, body and amount.
     */
    public void pay(String amount, String outTradeNo, Activity activity, PayListener listener,
                    String subject, String body, String orderInfo) {
        String order = orderInfo;
        if (order == null || order.trim().length() == 0) {
            order = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                    + "\"&total_fee=\"" + amount + "\"";
        }
        new Thread(new AlipayPayTask(activity, order, listener)).start();
    }

    /** The value of key in an Alipay result ("resultStatus={9000};memo={...};result={...}"). */
    static String valueOf(String result, String key) {
        if (result == null) {
            return null;
        }
        int start = result.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = result.indexOf('}', start);
        return end < 0 ? result.substring(start) : result.substring(start, end);
    }
}
