/*
 * Serializable Lombok holder stating whether one payment type, given as an int, is available, with
 * an amount and a reason.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class AvailPaymentTypeDTO implements Serializable{
    private static final long serialVersionUID = 1L;
    private int amount;
    /**
     * 可用类型
     */
    private int type;
    /**
     * 是否可用
     */
    private boolean available;
    private String reason;
}
