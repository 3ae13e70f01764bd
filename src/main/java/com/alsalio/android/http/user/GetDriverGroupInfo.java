/*
 * Builds a GET for one driver group's details; since the given parameter builds the full URL
 * inside the constructor, the group id should be filled in before construction.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDriverGroupInfo extends BaseHttpGet {
    private static final String PATH = "/v1/user/get_driver_group_info";

    public GetDriverGroupInfo(String url, BaseHttpRequest.Parameter parameter) throws IllegalAccessException {
        super(parameter.build(url + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String id;// 车队id
    }
}
