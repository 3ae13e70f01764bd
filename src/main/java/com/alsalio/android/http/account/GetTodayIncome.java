/*
 * POST request for the driver's income today, addressed at the domain plus PATH, with no parameter
 * class.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;

/**
 * 获取司机今日收入
 *
 */
public class GetTodayIncome extends BaseHttpPost {

    private static final String PATH = "/v1/order/get_driver_today_income";

    public GetTodayIncome(String domain) {
        super(domain + PATH);

    }

}
