/*
 * Describes the POST request that records a complaint about an order's receipt route, sending the
 * order id and an integer complaint state; its URL is host followed by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class ComplainReceiptRoute extends BaseHttpPost {

    private static final String PATH = "/v1/order/complain_receipt_route";

    public ComplainReceiptRoute(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单ID
         */
        public String orderId;

        /**
         * 投诉状态，0未投诉，1已投诉
         */
        public int complainState;
    }
}
