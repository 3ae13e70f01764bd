package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * Asks the server for the service charge on a collection payment.
 */
@b(a = "simpleTradeService", b = "getPaymentServiceCharge", c = PayOrderCollectionResult.class)
public class PayOrderCollectionRequest implements c {
    /**
     * Package-private with no setters; only the constructor sets it.
     */
    String specialLineId;
    /**
     * Only 0 and 1 are meaningful values.
     */
    int collectPayment;   //tms客户是否代收款 0:否, 1:是

    public PayOrderCollectionRequest(String specialLineId, int collectPayment){
        this.specialLineId = specialLineId;
        this.collectPayment = collectPayment;
    }
}
