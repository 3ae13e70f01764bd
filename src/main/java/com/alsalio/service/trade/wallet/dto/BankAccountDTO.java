package com.alsalio.service.trade.wallet.dto;

import java.io.Serializable;

/**
 * 银行账户 bound through FreightWalletService.bindBankAccount.
 */
public class BankAccountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    /** 0 not bound, 1 under review, 2 bound, 3 refused. */
    private int status;
    /** 开户银行 */
    private String bank;
    private String cardNumber;
    /** 持卡人 */
    private String userName;
    /** 开户支行 */
    private String branchName;
    /** 开户地 (city) */
    private String branchCity;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchCity() {
        return branchCity;
    }

    public void setBranchCity(String branchCity) {
        this.branchCity = branchCity;
    }
}
