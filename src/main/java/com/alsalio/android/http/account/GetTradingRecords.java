/*
 * POST request listing trade records, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 获取交易记录,提供获取订单收入或者余额变更的统计
 *
 */
public class GetTradingRecords extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/list_trade";

    public GetTradingRecords(String domain) {
        super(domain + PATH);

    }

    /**
     * All fields are strings, so year, month and paging numbers are carried as text and stay null
     * unless set.
     */
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String year;
        public String month;
        public String page;
        public String size;
    }

}
