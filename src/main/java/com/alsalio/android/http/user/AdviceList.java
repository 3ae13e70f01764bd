/*
 * Binds the suggestion list endpoint to a base URL; its two paging fields, skip and limit, are
 * ints that stay zero unless the caller sets them.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class AdviceList extends BaseHttpPost {
    private static final String PATH = "/v1/suggest/getlist";

    public AdviceList(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public int skip;
        public int limit;
    }
}
