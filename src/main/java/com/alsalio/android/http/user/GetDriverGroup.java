/*
 * Binds the version-two driver group endpoint to a base URL; its parameter type sets defaults, so
 * unset filters hold empty strings or zero rather than null, while size and page stay zero.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDriverGroup extends BaseHttpPost {
    private static final String PATH = "/v2/user/get_driver_group";

    public GetDriverGroup(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String car_states = "";//抢单状态筛选
        public String uid = "";//家数id
        public int car_mode = 0;//司机车种过滤，货车还是出租车 ，0 货车， 1 出租车
        public int size;//数量
        public int page;//页码
        public int online = 0;//是否在线过滤 0 不限 1 在线
    }

}
