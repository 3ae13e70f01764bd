/*
 * GET request for the bank list; the URL is the given domain with PATH appended, so a domain
 * ending in a slash would give a double slash.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * @description: 获取银行列表
 */
public class GetBankList extends BaseHttpGet {

    private static final String PATH = "/v1/gate/get_bank_list";

    public GetBankList(String domain) {
        super(domain + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
    }
}
