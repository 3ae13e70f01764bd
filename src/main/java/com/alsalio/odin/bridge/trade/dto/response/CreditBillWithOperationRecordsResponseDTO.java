/*
 * Serializable credit-bill response that bundles the bill's operation records; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.trade.dto.response;

import com.alsalio.odin.bridge.trade.dto.OperationRecordDTO;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CreditBillWithOperationRecordsResponseDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;

    private String billNumber;

    private String uid;

    private int paymentDate;

    private int repaymentDeadLine;

    private int paidAmount;

    private int totalAmount;

    private String status;

    private List<OperationRecordDTO> operationRecords;

    /**
     * Derived on each call and never stored: a total of 500 with 200 paid gives 300, and the
     * result is negative if more was paid than the total.
     */
    public int getOwedAmount()
    {
        return  totalAmount - paidAmount;
    }
}
