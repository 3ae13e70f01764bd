/*
 * Binds the order-state endpoint; the request pairs an order id with an integer state code, plus a
 * device key and a repeal note.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 改变订单状态
 */
public class UpdateOrderState extends BaseHttpPost {
    private static final String PATH = "/v1/order/update_order_state";

    public UpdateOrderState(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String id;//订单id
        public int state;// 状态编号 0 表示取消（司机不通知后台）,1=发布,2=抢单,3=到达发货地,4=揽货,5=到达收货地,6=签收,9=撤销,7=中断,10 二次确认 11 待结算（司机通知后台）
        /**
         * Stays null unless the caller sets it, as does repealNote below.
         */
        public String deviceKey;
        public String repealNote;
    }
}
