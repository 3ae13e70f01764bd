/*
 * Serializable response pairing a user's bound bank card with available amount, per-withdrawal cap
 * and weekly withdrawal count left; Lombok supplies accessors, equals and hashCode.
 */
package com.alsalio.odin.bridge.trade.dto.response;

import lombok.Data;

import java.io.Serializable;

@Data
public class BindedBankCardAndWithdrawDataResponseDTO implements Serializable{

    /**
     * Kept constant so Java-serialized copies stay readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;
    
    //用户id
    private String uid;
    //账号
    private String bankAccount;
    //银行名称
    private String bankName;
    //银行标志
    private String bankLogo;
    //银行卡号
    private String bankCardNumber;
    //可用额度
    private int availableAmount;
    //单笔可提现金额上限
    private int singleWithdrawAmountMaxValue;
    //本周可用提现次数
    private int withdrawAvailTimesInThisWeek; 
    //用户状态
    private int status;
    
}
