/*
 * Describes the paged POST request for a user's reverse orders. It sends the page size, page index
 * and an order state taken from the listed values. The URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取用户反向订单
 */
public class GetUserOrders extends BaseHttpPost {

    private static final String PATH = "/v1/order/get_user_reverse_orders";

    public GetUserOrders(String host) throws IllegalAccessException {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {

        /**
         * 每页的数据大小
         */
        public int size;
        /**
         * 页索引
         */
        public int page;
        /**
         * 订单状态：0:待发布订单；1:成交订单；2:历史订单；3:待抢单订单
         */
        public int state;

    }
}
