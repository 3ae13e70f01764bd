/*
 * Binds the order-template update endpoint to a base URL; a template is sent as its name, an
 * integer icon value and the order data packed into one string.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class UpdateTemplate extends BaseHttpPost {
    private static final String PATH = "/v1/order/update_order_template";

    public UpdateTemplate(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String name;// 模板名
        public int iconResource;// 模板图片
        public String orderEntity;// 订单信息
    }
}
