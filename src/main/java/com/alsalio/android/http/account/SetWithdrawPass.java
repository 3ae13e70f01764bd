/*
 * POST request setting the wallet withdrawal password, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 设置提现密码
 *
 */
public class SetWithdrawPass extends BaseHttpPost {


    private static final String PATH = "/v1/wallet/reset_wallet_password";

    public SetWithdrawPass(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * Holds the new password to set.
         */
        public String password;
    }

}
