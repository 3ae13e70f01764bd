/*
 * POST request topping up the wallet balance, addressed at the domain plus a v2 PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 订单充值（汇付宝接口）
 *
 */
public class TopUpAmount extends BaseHttpPost {


    private static final String PATH = "/v2/wallet/recharge";

    public TopUpAmount(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * amount is an int here, unlike the string amounts in PayOrder and Withdrawal.
         */
        public int amount;
        public String orderNo;
    }

}
