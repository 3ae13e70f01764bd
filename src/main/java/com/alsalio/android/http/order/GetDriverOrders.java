/*
 * Describes the POST request that fetches a driver's orders for one tab, sending the driver id and
 * the integer tab type listed on that field; the URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取司机订单接口
 */
public class GetDriverOrders extends BaseHttpPost {
    private static final String PATH = "/v1/order/get_driver_orders";

    public GetDriverOrders(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 司机ID
         */
        public String id;
        /**
         * 订单tab类型（1-正在进行订单，2-今日成交订单， 3-历史 订单, 4-待审核订单 , 5-异常订单, 6-抢单订单)
         */
        public int type;
    }
}
