/*
 * Serializable Lombok record of one credit bill's dates, amounts and status.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class CreditBillDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String billNumber;
    private String uid;
    private String title;
    private int paymentDate;
    private int repaymentDeadLine;
    private int paidAmount;
    private int totalAmount;
    private String status;

    /**
     * Total minus paid, e.g. 500 - 200 = 300; negative when paid exceeds total, with no backing
     * field.
     */
    public int getOwedAmount(){
        return this.totalAmount - this.paidAmount;
    }
}
