/*
 * Describes the POST request that lists the vehicle owners an order can be shared with. It filters
 * by car mode, car states, an isAll string and a distance type, and also sends limit and skip
 * integers. The URL is host plus the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/*
v1/user/get_all_driver_group_share

干啥的：

订单车主推荐，用来获取可以共享的车主列表
*/
public class GetAllDriverGroupShare extends BaseHttpPost {
    
    private static final String PATH = "/v1/user/get_all_driver_group_share";

    public GetAllDriverGroupShare(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {

        public String car_mode;
        public String car_states;
        public String isAll;
        public int distanceType;
        public int limit;
        public int skip;

    }

}
