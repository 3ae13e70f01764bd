/*
 * Describes a GET request for the driver's order count for today; it takes no query fields, and
 * its URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpGet;

public class GetDriverTodayOrderCount extends BaseHttpGet {
    private static final String PATH = "/v1/order/get_driver_today_order_count";
    private static final String TAG = "GetDriverTodayOrderCount";

    public GetDriverTodayOrderCount(String host) {
        super(host + PATH);
    }
}
