/*
 * POST request for coupons usable under given conditions, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 根据条件获取可用优惠券
 */
public class GetCouponsByCond extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/get_coupons_by_cond";

    public GetCouponsByCond(String domain) {
        super(domain + PATH);
    }

    /**
     * Int fields that are not assigned keep the default value 0.
     */
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public int page;
        public int size;
        public int price;
        public int trans_type;
        public int order_type;
        public int cityCode;

    }

}
