/*
 * Binds the order-restore endpoint to a base URL; besides the order id, the request holds price,
 * distance and the address and contact lists, all as plain strings.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class RestoreOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/restore_order_info";

    public RestoreOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String orderid;
        public String price;
        public String distance;
        public String addressList;
        public String contactList;
    }
}
