/*
 * Binds the user contacts endpoint to a base URL; the request carries page, size and time as ints,
 * each zero unless the caller sets it.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * ([POST]根据用户id获取该用户联系人)
 */
public class GetUserContacts extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_user_contacts";

    public GetUserContacts(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public int page;
        public int size;
        public int time;
    }
}
