/*
 * A serializable bean tying an order id to a warehouse number and a waybill number, with
 * Lombok-generated accessors.
 */
package com.alsalio.odin.bridge.order.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OrderPropertyRequest implements Serializable {

    private String orderId;

    private String warehouseNumber;

    private String waybillNumber;

}
