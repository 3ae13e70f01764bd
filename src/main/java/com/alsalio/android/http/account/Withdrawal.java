/*
 * POST request submitting a withdrawal, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 提交提现请求
 */
public class Withdrawal extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/withdraw";

    public Withdrawal(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * name, account and amount are all strings and stay null unless set.
         */
        public String name;
        public String account;
        public String amount;

    }

}
