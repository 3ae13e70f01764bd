/*
 * Describes a GET request for an order's attachments, whose URL the parameter builds from host
 * plus path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetAttachments extends BaseHttpGet {
    private static final String PATH = "/v1/order/get_attachments";

    /**
     * build runs inside the constructor, so id must be set before construction;
     * IllegalAccessException from build propagates to the caller.
     */
    public GetAttachments(String host, QueryParameter parameter) throws IllegalAccessException {
        super(parameter.build(host + PATH, false));
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单号ID
         */
        public String id;
    }
}
