/*
 * Carries a user's withdrawal details: the bank card account and bank name, the available amount,
 * the maximum for a single withdrawal and the withdrawals still allowed this week.
 */
package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

/**
* @ClassName: WithdrawDataDTO 
* @Description: 提现信息DTO 
* 
*/
@Data
public class WithdrawDataDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	/*银行卡账号  */
	private String bankAccount;
	
	/*开户银行名字 */
	private String bankName;
	
	/*可用金额*/
	private int availableAmount;
	
	/*单次提现最大金额*/
	private int singleWithdrawAmountMaxValue;
	
	/*本周还可提现次数*/
	private int withdrawAvailTimesInThisWeek;
}
