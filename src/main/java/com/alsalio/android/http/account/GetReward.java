/*
 * POST request for the user's withdrawal account info, addressed at the domain plus PATH; its
 * parameter class adds no fields of its own.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 获取个人账户
 *
 */
public class GetReward extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/get_user_withdraw";

    public GetReward(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
    }

}
