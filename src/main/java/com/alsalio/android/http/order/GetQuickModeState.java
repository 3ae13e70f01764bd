/*
 * Describes the POST request that fetches a voice order's state details by orderid; the URL is
 * host plus the fixed path string, which GetQuickOrderState also uses.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
   获取语音单详情，
   *获取状态为10时，显示的信息是
   *此语音单已经有货运部处理，正在寻找合适的货主
 */

public class GetQuickModeState extends BaseHttpPost {
    
    private static final String PATH = "/v1/order/get_qucik_mode_state";
    
    public GetQuickModeState(String host) {
        super(host + PATH);
    }
    
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        
        /**
         * 订单ID
         */
        public String orderid;
        
    }

}
