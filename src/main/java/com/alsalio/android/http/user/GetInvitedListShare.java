/*
 * Binds the invited-user list endpoint; paging uses skip and limit held as strings, unlike the int
 * paging fields elsewhere, plus an int user type.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetInvitedListShare extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_invited_list_share";

    public GetInvitedListShare(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String skip;
        public String limit;
        public int userType;//   用户类型 1 司机  2 货主
    }
}
