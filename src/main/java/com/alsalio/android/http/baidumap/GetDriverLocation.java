/*
 * Describes the POST request for an order's current driver path, appending its path to the given
 * base URL; QueryParameter carries the order id.
 */
package com.alsalio.android.http.baidumap;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取司机轨迹
 */
public class GetDriverLocation extends BaseHttpPost {
    static final String PATH = "/v1/user/get_order_driver_cur_path";

    public GetDriverLocation(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String orderId;
    }
}
