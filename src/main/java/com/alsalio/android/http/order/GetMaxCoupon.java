/*
 * Describes the POST request, under the wallet path, that asks for the largest coupon for an order
 * price given in fen, so 12.50 yuan is sent as 1250.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetMaxCoupon extends BaseHttpPost {
    
    private static final String PATH = "/v1/wallet/get_max_coupon";
    
    public GetMaxCoupon(String host) {
        super(host + PATH);
    }
    
    public static class QueryParameter extends BaseHttpRequest.Parameter {

        /**
         * 订单价格（分）
         */
        public int orderPrice;
        
    }

}
