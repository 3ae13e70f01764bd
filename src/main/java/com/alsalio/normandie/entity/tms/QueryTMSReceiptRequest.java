/*
 * A request to queryReceipt on TMSReceiptAPI for one order and operator, which declares
 * QueryTMSReceiptResult items under api.list.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "TMSReceiptAPI", method = "queryReceipt", result = QueryTMSReceiptResult.class, path = "api.list")
public class QueryTMSReceiptRequest implements RpcRequest {

    /**
     * Both fields are package-private and are filled only by the constructor.
     */
    String orderId;

    String operator;
    public QueryTMSReceiptRequest(String orderId, String operator){
        this.orderId = orderId;
        this.operator = operator;
    }
}
