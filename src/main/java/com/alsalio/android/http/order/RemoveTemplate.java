/*
 * Binds the order-template removal endpoint, marked deprecated so the compiler warns at each use;
 * a template is named by its string name alone.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 已过期
 */
@Deprecated
public class RemoveTemplate extends BaseHttpPost {
    private static final String PATH = "/v1/order/remove_order_template";

    public RemoveTemplate(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        // 必传
        public String name;// 模板名
    }
}
