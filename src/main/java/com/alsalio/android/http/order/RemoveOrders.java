/*
 * Binds the bulk order-removal endpoint; several orders go in one request because their ids are
 * packed into a single comma-separated string field.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class RemoveOrders extends BaseHttpPost {
    private static final String PATH = "/v1/order/remove_orders";

    public RemoveOrders(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String ids;//多个订单id用逗号分割
    }
}
