/*
 * Binds the quick-mode payment endpoint: the constructor joins the base URL with a fixed path, and
 * the nested parameter type carries only the order id.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class QuickModePay extends BaseHttpPost {
    private static final String PATH = "/v1/order/quick_mode_pay";

    public QuickModePay(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String orderid;
    }
}
