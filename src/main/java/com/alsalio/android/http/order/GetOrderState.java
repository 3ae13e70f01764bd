/*
 * Describes a deprecated POST request that queries the states of several orders at once, with ids
 * joined by commas, such as "a1,b2" for two orders; the URL is host plus the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 查询订单状态
 * 已废弃
 */
@Deprecated
public class GetOrderState extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/get_order_state";
    
    public GetOrderState(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单IDS，用逗号分隔
         */
        public String ids;
        
        
    }

}
