/*
 * Describes the POST request that adds a delivery receipt to an order, sending the order id and a
 * barcode number; the URL joins the host and the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 添加送货单
 */
public class AddReceipt extends BaseHttpPost {
    private static final String PATH = "/v1/order/add_receipt";

    public AddReceipt(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单id
         */
        public String orderId;
        /**
         * 条码编号
         */
        public String barCode;
    }
}
