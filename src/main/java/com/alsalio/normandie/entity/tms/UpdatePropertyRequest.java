package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * Updates the warehouse and waybill numbers of an order.
 */
@b(a = "simpleOrderService", b = "updateProperty", c = String.class)
public class UpdatePropertyRequest implements c {
    private String orderId;
    private String warehouseNumber;
    private String waybillNumber;

    /**
     * orderId selects the order; the two other values are the new properties.
     */
    public UpdatePropertyRequest(String orderId, String warehouseNumber, String waybillNumber) {
        this.orderId = orderId;
        this.warehouseNumber = warehouseNumber;
        this.waybillNumber = waybillNumber;
    }
}
