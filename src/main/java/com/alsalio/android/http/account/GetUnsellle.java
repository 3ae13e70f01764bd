/*
 * POST request for unsettled balance info, addressed at the domain plus PATH, with no parameter
 * class.
 */
package com.alsalio.android.http.account;

import com.alsalio.android.http.base.BaseHttpPost;

/**
 * @description 获取未结算余额信息
 *
 */
public class GetUnsellle extends BaseHttpPost {

    private static final String PATH = "/v1/wallet/get_unsettled_info";


    public GetUnsellle(String domain) {
        super(domain + PATH);
    }

}
