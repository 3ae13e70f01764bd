package com.alsalio.android.user.entity.pay.account;

import com.alsalio.odin.bridge.trade.dto.entity.BankCardEntity;

import java.io.Serializable;

/**
 * 账户信息: balances in fen, the credit account and what the account supports, and the bound bank
 * card (null when none is bound).
 */
public class AccountEntity implements Serializable {
    public int totalAmount;// 总余额
    public int frozeAmount;// 冻结金额
    public int termAmount;// 账期金额
    public int canWithdrawAmount;// 可提现金额
    public String status;
    public int creditTotalAmount;// 信用总额度
    public int creditAvailAmount;// 信用可用额度
    public String creditAccountStatus;
    public boolean supportCreditAccount;
    public boolean supportDedicated;
    public boolean supportAccountTerm;
    public int warrantPayAmount;// 担保支付可用金额
    public boolean warrantPayIsAvailable;
    public BankCardEntity bankCard;
}
