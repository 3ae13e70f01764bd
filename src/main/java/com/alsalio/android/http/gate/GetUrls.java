/*
 * Describes a GET request to the gate's URL lookup, built from host plus the fixed path, with a
 * QueryParameter holding one type string.
 */
package com.alsalio.android.http.gate;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetUrls extends BaseHttpGet {

    private static final String PATH = "/v1/gate/get_urls";

    public GetUrls(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String type;
    }
}
