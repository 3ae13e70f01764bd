/*
 * Binds the driver summary endpoint, deprecated so each use draws a compiler warning; the request
 * names the driver by a string id.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 已过期
 */
@Deprecated
public class GetDriverBrief extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_driver_brief";

    public GetDriverBrief(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String driverId;// 司机ID
    }
}
