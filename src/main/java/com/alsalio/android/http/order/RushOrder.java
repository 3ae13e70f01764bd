/*
 * Binds the order grab endpoint by appending its fixed path to the caller's base URL; the only
 * request field is the order id.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class RushOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/rush_order";

    public RushOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String orderid;// 订单ID
    }
}
