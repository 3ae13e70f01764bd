/*
 * POST request for the detail of one trade, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 交易明细
 */
public class GetTradingDetail extends BaseHttpPost {


    private static final String PATH = "/v1/wallet/get_trade_detail";

    public GetTradingDetail(String domain) {
        super(domain + PATH);

    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * Identifies the trade whose detail is requested.
         */
        public String trade_id;
    }

}
