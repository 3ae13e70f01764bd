/*
 * Binds the merged-order grab endpoint by appending a fixed path to the base URL; the request
 * carries the order id plus an integer dispatch type.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class RushMergeOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/rush_merge_order";

    public RushMergeOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String orderid;
        public int dispatchType;
    }
}
