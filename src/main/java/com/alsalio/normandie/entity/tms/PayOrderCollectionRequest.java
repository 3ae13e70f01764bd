/*
 * A request to getPaymentServiceCharge on simpleTradeService for one special line and a
 * collect-payment flag, answered by PayOrderCollectionResult.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "simpleTradeService", method = "getPaymentServiceCharge", result = PayOrderCollectionResult.class)
public class PayOrderCollectionRequest implements RpcRequest {
    /**
     * These fields are package-private and are filled by the only constructor, which is the one
     * way to build this request.
     */
    String specialLineId;
    int collectPayment;   //tms客户是否代收款 0:否, 1:是

    public PayOrderCollectionRequest(String specialLineId, int collectPayment){
        this.specialLineId = specialLineId;
        this.collectPayment = collectPayment;
    }
}
