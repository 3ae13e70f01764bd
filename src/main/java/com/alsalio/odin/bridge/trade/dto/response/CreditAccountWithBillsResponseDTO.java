/*
 * Serializable response joining a user's credit account (amounts in fen) with its list of credit
 * bills, repayment settings and unfinished order count; Lombok generates accessors, equals,
 * hashCode and toString.
 */
package com.alsalio.odin.bridge.trade.dto.response;

import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CreditAccountWithBillsResponseDTO implements Serializable{

    /**
     * Constant version keeps Java-serialized instances, including the bills list, deserializable
     * after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    
    //用户id
    private String uid;
    //帐户序号
    private int id;
    //授信额度（单位：分）
    private int creditAmount;
    //可用额度（单位：分）
    private int availAmount;
    //当前支付日期
    private String currentPaymentDate;
    //自动支付信用账单
    private boolean autoRepayment;
    //信用卡帐单-集合
    private List<CreditBillDTO> bills;
    //授信状态
    private String status;
    //账单标题(工作日前一天 05:00 到 次月16日 05:00)
    private String billTitle;
    //未还订单
    private int unfinishedNum; 
    
}
