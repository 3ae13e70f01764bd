/*
 * Binds the invited-user total endpoint by appending its fixed path to the base URL; the request
 * carries only the int user type.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetInvitedTotalShare extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_invited_total_share";

    public GetInvitedTotalShare(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public int userType;//   用户类型 1 司机  2 货主
    }
}
