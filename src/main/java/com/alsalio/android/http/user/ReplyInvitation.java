/*
 * Binds the invitation reply endpoint to a base URL; the request carries the group id as a string
 * and an int type that defaults to zero.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class ReplyInvitation extends BaseHttpPost {
    private static final String PATH = "/v1/user/reply_invitation";

    public ReplyInvitation(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String id;// 车队id
        public int type;
    }
}
