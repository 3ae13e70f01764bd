/*
 * A serializable pair of an order id and an integer operation code.
 */
package com.alsalio.odin.bridge.order.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class OrderConfirmRequestDTO implements Serializable {

    private String orderId;

    private int operation;

}
