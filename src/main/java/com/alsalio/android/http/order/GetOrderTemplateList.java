/*
 * Describes the POST request that fetches the user's order receipt templates and custom templates,
 * naming them in one comma-separated string such as "t1,t2"; the URL is host plus the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取用户订单送货单模板和自定义模板
 */
public class GetOrderTemplateList extends BaseHttpPost {
    private static final String PATH = "/v1/order/get_order_template_list";

    public GetOrderTemplateList(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter{
        /**
         *  模板列表，多个用逗号分隔
         */
        public String names;
    }
}
