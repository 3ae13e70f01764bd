/*
 * Binds the endpoint that cancels a saved driver, appending a fixed path under the user section to
 * the base URL; the request names the driver by user id.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class CollectCancelDriver extends BaseHttpPost {
    private static final String PATH = "/v1/user/cancel_collect_driver";

    public CollectCancelDriver(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String userid;// 被收藏司机家数id
    }
}
