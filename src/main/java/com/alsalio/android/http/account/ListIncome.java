/*
 * POST request listing personal income, addressed at the domain plus PATH.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description 获取个人收入
 *
 */
public class ListIncome extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/list_income";

    public ListIncome(String domain) {
        super(domain + PATH);

    }

    /**
     * Same four fields as the trade record query, all strings, and they stay null unless set.
     */
    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public String page;
        public String size;
        public String year;
        public String month;
    }

}
