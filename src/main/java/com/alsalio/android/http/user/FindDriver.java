/*
 * Binds the driver lookup endpoint to a base URL; the request carries the target's user id, the
 * one field marked as required.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class FindDriver extends BaseHttpPost {
    private static final String PATH = "/v1/user/find_driver";

    public FindDriver(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String userid;
    }
}
