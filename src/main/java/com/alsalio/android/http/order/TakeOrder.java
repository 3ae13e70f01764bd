/*
 * Binds the take-order endpoint to a base URL by appending a fixed path; its parameter type holds
 * one string id and nothing else.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class TakeOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/take_order";

    public TakeOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String id;
    }
}
