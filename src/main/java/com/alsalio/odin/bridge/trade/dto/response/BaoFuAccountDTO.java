package com.alsalio.odin.bridge.trade.dto.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 保付用户账户详情
 */
@Data
public class BaoFuAccountDTO implements Serializable{

    /**
     * 用户id
     */
    private String userId;
    /**
     * 认证额度
     */
    private int certifiedAmount;
    /**
     * 可用额度
     */
    private int availableAmount;

    /**
     * 回单费率
     */
    private int collectionRate;
    /**
     * 回单费下限（单位：元）
     */
    private int collectionLower;
    /**
     * 回单费上限（单位：元）
     */
    private int collectionUpper;
    /**
     * 授信状态(未授信 - NO；授信中- REVIEWING；驳回- REJECTED;授信正常 - OK；逾期 - OVERDUE)
     */
    private String state;
    /**
     * 已用额度
     */
    private int consumeAmount;
    /**
     * 超授信额度
     */
    private int overdraftAmount;
    /**
     * 超授信说明
     */
    private String overDraftExplain;
    /**
     * 欠款金额
     */
    private double overDraftAmt;
    /**
     * 可提现金额
     */
    private int canWithdrawAmount;
}
