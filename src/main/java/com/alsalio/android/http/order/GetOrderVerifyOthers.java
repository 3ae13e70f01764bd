/*
 * Describes the POST request to an order's other-details endpoint, sending only orderId; its URL
 * is the host string followed directly by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetOrderVerifyOthers extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/get_order_detail_others";
    
    public GetOrderVerifyOthers(String host) {
        super(host + PATH);
    }
    
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单号ID
         */
        public String orderId;
        
        
    }

}
