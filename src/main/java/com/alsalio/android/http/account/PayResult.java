/*
 * POST request reporting a payment result back to the server, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 处理汇付宝的支付结果
 *
 */
public class PayResult extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/handle_sync_result";

    public PayResult(String domain) {
        super(domain + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String trade_id;
        public String order_id;
        /**
         * success is a string, not a boolean, and stays null unless set.
         */
        public String success;
    }
}
