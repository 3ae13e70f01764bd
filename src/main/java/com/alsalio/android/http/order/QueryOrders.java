/*
 * Binds the order-list endpoint by appending a fixed path to the given base URL, and declares the
 * paging, filter and keyword fields a caller fills in for that request.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class QueryOrders extends BaseHttpPost {
    private static final String PATH = "/v1/order/query_orders";

    public QueryOrders(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public int size;
        public int page;
        public int carMode;//1出租车 0货的
        public int mode;
        public int orderState;
        public String keyword;
    }
}
