/*
 * Serializable Lombok snapshot of one user's credit account: credit and available amounts, status,
 * payment date, auto-repayment flag, bill title and unfinished count.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class CreditAccountDTO implements Serializable{
    private static final long serialVersionUID = 1L;
    private String uid;
    private int id;
    private int creditAmount;
    private int availAmount;
    private String status;
    private String currentPaymentDate;
    private boolean autoRepayment;
    private String billTitle;
    private int unfinishedNum;
}
