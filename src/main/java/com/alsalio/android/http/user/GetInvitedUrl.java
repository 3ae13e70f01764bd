/*
 * Binds the invitation link endpoint to a base URL by appending a fixed path; the request carries
 * the int user type and a city code string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetInvitedUrl extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_invited_url";

    public GetInvitedUrl(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public int userType;//   用户类型 1 司机  2 货主
        public String cityCode;
    }
}
