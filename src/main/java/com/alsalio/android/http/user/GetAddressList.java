/*
 * Builds a GET whose URL is produced by the given parameter's build method from the base URL plus
 * path, with false as its flag; any IllegalAccessException from building reaches the caller.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetAddressList extends BaseHttpGet {
    private static final String PATH = "/v1/user/get_address_list";

    public GetAddressList(String url, BaseHttpRequest.Parameter parameter) throws IllegalAccessException {
        super(parameter.build(url + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String cityid;
    }
}
