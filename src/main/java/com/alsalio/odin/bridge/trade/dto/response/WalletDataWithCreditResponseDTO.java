/*
 * Serializable wallet snapshot combining balances, credit figures, a bank card and feature flags;
 * every value is a plain field with Lombok-generated accessors, and nothing is derived here.
 */
package com.alsalio.odin.bridge.trade.dto.response;

import com.alsalio.odin.bridge.trade.dto.entity.BankCardEntity;

import lombok.Data;

import java.io.Serializable;

@Data
public class WalletDataWithCreditResponseDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String uid;

    private int totalAmount;

    private int frozeAmount;

    private int termAmount;

    /**
     * Java serialization of this object only succeeds if the referenced card object is
     * serializable too.
     */
    private BankCardEntity bankCard;

    private int canWithdrawAmount;

    private int creditTotalAmount;

    private int creditAvailAmount;

    private int baoFuAvailAmount;

    private String status;

    private boolean supportCreditAccount;

    private boolean supportDedicated;

    private boolean supportAccountTerm;

    private String creditAccountStatus;

    private boolean baoFuAccountStatus;

    private double settlementCount;
}
