/*
 * Describes the paged POST request for a driver's order jobs. It sends the driver state, tab
 * state, page number and page size plus an updated integer. The URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取司机订单接口（支持分页）
 */
public class GetOrderJobs extends BaseHttpPost {
	private static final String PATH = "/v1/order/get_order_jobs";

	public GetOrderJobs(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 司机状态（非抢单中：0 抢单中：1）
         */
        public int orderState;

        /**
         * 订单tab类型（1-待接单，2-待处理，3-已完成）
         */
        public int state;
        /**
         * 页数
         */
        public int page;
        /**
         * 每页个数
         */
        public int size;

        public int updated;
	}
}
