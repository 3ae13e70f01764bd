/*
 * Binds the driver group quit endpoint by appending its fixed path to the base URL; the request
 * carries only the group id as a string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 司机退出车队
 */
public class DriverQuitGroup extends BaseHttpPost {
    private static final String PATH = "/v1/user/driver_quit_group";

    public DriverQuitGroup(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String gid;// 车队id
    }
}
