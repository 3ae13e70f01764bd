/*
 * Describes the POST request that returns the list of merged-order entries for one merge id; the
 * URL joins the host and the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 根据拼单id-获取拼单信息列表
 */
public class GetMergeOrder extends BaseHttpPost {
    private static final String PATH = "/v1/order/get_merge_order";

    public GetMergeOrder(String host) {
        super(host + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter{

        /**
         * 拼单id
         */
        public String id;
    }
}
