/*
 * Serializable bank card record that ties a user id to an account name, bank name, logo, card
 * number and int status; Lombok @Data generates its accessors, equals and hashCode.
 */
package com.alsalio.odin.bridge.trade.dto.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 银行卡实体
 */
@Data
public class BankCardEntity implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * 用户id
     */
    private String uid;

    /**
     * 用户的银行卡账户名
     */
    private String bankAccount;
    /**
     * 银行卡名称
     */
    private String bankName;
    /**
     * 银行卡logo
     */
    private String bankLogo;
    /**
     * 银行卡号
     */
    private String bankCardNumber;
    /**
     * 银行卡状态
     */
    private int status;


}
