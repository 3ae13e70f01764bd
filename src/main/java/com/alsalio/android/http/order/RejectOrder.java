/*
 * Binds the order-rejection endpoint by appending a fixed path to the base URL; its parameter type
 * carries the single order id the request needs.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class RejectOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/reject_order";

    public RejectOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String orderid;// 订单ID
    }
}
