/*
 * Describes the POST request that submits an order, sending its order id together with a payment
 * id; the URL is the host string followed directly by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 提交订单接口
 */
public class PublishOrder extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/publish_order";

    public PublishOrder(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        
        /**
         * 订单ID
         */
        public String id;

        /**
         * 支付id
         */
        public String payId;
    }

}
