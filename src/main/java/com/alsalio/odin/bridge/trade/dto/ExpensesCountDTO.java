/*
 * Serializable Lombok holder of one user's online and offline spending totals and order count for
 * one year and month.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ExpensesCountDTO implements Serializable{
    private static final long serialVersionUID = 1L;
    private  String uid;
    private int onlineAmountTotal ;
    private int offlineAmountTotal ;
    private int orderTotal ;
    private int year;
    private int month;
}
