/*
 * Binds the order verification endpoint through the multipart post base, so attachments can go as
 * a list of files alongside the device key, order id, address id and payment code.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.base.MultiPartHttpPost;

import java.io.File;
import java.util.List;

public class VerifyOrder extends MultiPartHttpPost {
    private static final String PATH = "/v1/order/verify_order";

    public VerifyOrder(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String deviceKey;// 必传
        public String orderId;
        public int addressId;
        public String auth_code;// 支付时的二维码校码 付款时需要传
        public List<File> attachments;
    }
}
