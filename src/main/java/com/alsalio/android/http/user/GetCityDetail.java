/*
 * Builds a GET for the basic price endpoint; the URL comes from the parameter's build method, and
 * the city is given as an int id, unlike the string cityid elsewhere.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetCityDetail extends BaseHttpGet {
    private static final String PATH = "/v1/order/get_basic_price";

    public GetCityDetail(String url, BaseHttpRequest.Parameter parameter) throws IllegalAccessException {
        super(parameter.build(url + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public int cityId;
    }
}
