/*
 * Describes the POST request that reports how an order's receipt is being sent. It gives the
 * delivery type and, for courier delivery, the express number. The URL is host plus the fixed
 * path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 送货单寄送，此接口只是短信的通知和路由的通知
 */
public class DeliveryReceiptRoute extends BaseHttpPost {

    private static final String PATH = "/v1/order/delivery_receipt_route";

    public DeliveryReceiptRoute(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单ID
         */
        public String orderId;

        /**
         * 送货单寄送方式  1.本人  2.快递
         */
        public int deliveryType;

        /**
         * 快递单号
         */
        public String expressNO;

    }
}
