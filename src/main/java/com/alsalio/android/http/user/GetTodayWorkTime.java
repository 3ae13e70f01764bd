/*
 * Builds a GET for today's work time from the base URL plus a fixed path, taking no request
 * parameters.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;

/**
 * 获取司机今日工作时间<br>
 * 耗时返回单位为秒
 */
public class GetTodayWorkTime extends BaseHttpGet {
    private static final String PATH = "/v1/user/get_today_work_time";

    public GetTodayWorkTime(String url) {
        super(url + PATH);
    }
}
