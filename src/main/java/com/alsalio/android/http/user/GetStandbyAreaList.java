/*
 * Builds a GET for the standby area list; the constructor hands the base URL plus path to the
 * parameter's build method, which may throw IllegalAccessException up to the caller.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetStandbyAreaList extends BaseHttpGet {
    private static final String PATH = "/v1/user/get_standby_area_list";

    public GetStandbyAreaList(String url, BaseHttpRequest.Parameter parameter) throws IllegalAccessException {
        super(parameter.build(url + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String cityid;
    }
}
