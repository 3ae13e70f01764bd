/*
 * Binds the driver group list endpoint by appending its fixed path to the base URL; its parameter
 * type adds no fields to the base parameter class.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDriverGroupList extends BaseHttpPost {
    private static final String PATH = "/v1/user/get_driver_group_list";

    public GetDriverGroupList(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
    }
}
