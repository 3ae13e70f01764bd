package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * Returns a list of QueryTMSReceiptResult receipt records.
 */
@b(a = "TMSReceiptAPI", b = "queryReceipt", c = QueryTMSReceiptResult.class, d = "api.list")
public class QueryTMSReceiptRequest implements c {

    /**
     * Kept as a String here, while the result carries orderId as an int.
     */
    String orderId;

    String operator;
    public QueryTMSReceiptRequest(String orderId, String operator){
        this.orderId = orderId;
        this.operator = operator;
    }
}
