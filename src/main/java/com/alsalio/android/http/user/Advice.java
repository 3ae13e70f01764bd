/*
 * Binds the suggestion submission endpoint by appending its fixed path to the base URL; the
 * request carries the suggestion text as one string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class Advice extends BaseHttpPost {
    private static final String PATH = "/v1/suggest/add";

    public Advice(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String content;
    }
}
