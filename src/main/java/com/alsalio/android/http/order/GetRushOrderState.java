/*
 * Describes the POST request that queries a rush voice order's state; the order is identified
 * through the voteid field, and the URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 查询抢单语音的状态
 */
public class GetRushOrderState extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/get_rush_order_state";
    
    public GetRushOrderState(String host) {
        super(host + PATH);
    }
    
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        
        /**
         * 订单ID
         */
        public String voteid;
        
        
    }
    

}
