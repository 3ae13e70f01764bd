/*
 * POST request for the user's coupons, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 获取优惠券信息
 *
 */
public class GetUserCoupons extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/get_user_coupons";

    public GetUserCoupons(String domain) {
        super(domain + PATH);

    }

    /**
     * The paging fields are ints and keep the default value 0 when not assigned.
     */
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public int page;
        public int size;

    }

}
