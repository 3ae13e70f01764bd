/*
 * Binds the quick-order publishing endpoint to a base URL and declares the request fields; reverse
 * and publishMode are held as strings, while carMode stays an int that defaults to zero.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class QuickPublish extends BaseHttpPost {
    private static final String PATH = "/v1/order/publish_quick_order";

    public QuickPublish(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String fid;//订单id
        public String id;//司机id
        public String originAddress;
        public String reverse;//是否往返   0：非往返 1：往返
        public String publishMode;//订单类型 0：普通订单 2：速递订单
        public int carMode;
    }
}
