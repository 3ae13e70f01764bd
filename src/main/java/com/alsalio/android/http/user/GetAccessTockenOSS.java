/*
 * Binds the token-generating endpoint, whose path sits under the order section though the class is
 * in the user package; the request holds one content string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetAccessTockenOSS extends BaseHttpPost {
    private static final String PATH = "/v1/order/generate_oss_token";

    public GetAccessTockenOSS(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String content;
    }
}
