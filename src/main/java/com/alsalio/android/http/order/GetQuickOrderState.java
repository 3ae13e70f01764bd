/*
 * Describes a POST request for state updates of a rush voice order by orderid; it targets the same
 * path string as GetQuickModeState, so both reach one endpoint.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取订单状态推送
 */
public class GetQuickOrderState extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/get_qucik_mode_state";
    
    public GetQuickOrderState(String host) {
        super(host + PATH);
    }
    
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        
        /**
         * 抢单语音订单ID
         */
        public String orderid;

    }

}
