/*
 * Binds the driver detail endpoint by appending its fixed path to the base URL, taking the
 * driver's string id as the only request field.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * Type：HttpPost 功能描述：司机个人信息
 */
public class GetDriverDetailOld extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_driver_detail";

    public GetDriverDetailOld(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String driverId;// 司机ID
    }
}
