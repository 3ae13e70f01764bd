/*
 * POST request paying for an order, addressed at the domain plus a v2 PATH; the payment can carry
 * separate wallet and Alipay amounts.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 订单支付
 *
 */
public class PayOrder extends BaseHttpPost {

    /** 司机端支付，为预留字段，暂时没有使用 **/
    public static final int PAY_TYPE_OFFLINE = 0;
    /**
     * These are the codes for the deprecated payType field.
     */
    public static final int PAY_TYPE_WALLET = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    private static final String PATH = "/v2/wallet/pay";

    public PayOrder(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {

        /**
         * Amounts are strings and stay null unless set.
         */
        public String alipay_amount;

        public String wallet_amount;

        public String orderId;
        /** 已经废弃，后台已经识别，所以不传 **/
        @Deprecated
        public int payType;
        /** 该字段已经基本不用该，用wallet_amount,alipay_amount代替，金额精确到分 **/
        public String usage;

        public String title;
    }


}
