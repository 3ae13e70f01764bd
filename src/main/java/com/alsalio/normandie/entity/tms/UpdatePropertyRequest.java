/*
 * A request to updateProperty on simpleOrderService that sets an order's warehouse and waybill
 * numbers, and declares a String result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "simpleOrderService", method = "updateProperty", result = String.class)
public class UpdatePropertyRequest implements RpcRequest {
    /**
     * These fields are private and set only by the constructor, and no accessors exist, so the
     * values are fixed once the request is built.
     */
    private String orderId;
    private String warehouseNumber;
    private String waybillNumber;

    public UpdatePropertyRequest(String orderId, String warehouseNumber, String waybillNumber) {
        this.orderId = orderId;
        this.warehouseNumber = warehouseNumber;
        this.waybillNumber = waybillNumber;
    }
}
