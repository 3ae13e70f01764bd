/*
 * Request to bind a bank card for a user, carrying their identity number, account name, bank name,
 * card number and the phone number tied to the card, with Lombok-generated accessors.
 */
package com.alsalio.odin.bridge.trade.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 绑定银行卡
 */
@Data
public class BindBankCardRequestDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String uid;
    /**
     * 用户的身份证号码
     */
    private String identityLicence;
    /**
     * 银行账户名称
     */
    private String bankAccount;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行卡号
     */
    private String bankCardNumber;

    /**
     * 绑定的手机号码
     */
    private String bankPhone;

}
