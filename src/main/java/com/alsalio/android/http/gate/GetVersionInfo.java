/*
 * Describes a GET request for version information on the v2 gate path, whose URL comes from the
 * parameter's build call.
 */
package com.alsalio.android.http.gate;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetVersionInfo extends BaseHttpGet {
    
    private static final String PATH = "/v2/gate/get_version_info";

    /**
     * Accepts any Parameter subtype, and build runs here, so the fields must be set first;
     * IllegalAccessException from build passes to the caller.
     */
    public GetVersionInfo(String host, BaseHttpRequest.Parameter parameter) throws IllegalAccessException {
        super(parameter.build(host + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String type;
    }
}
