package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

/**
* @ClassName: WalletDataDTO 
* @Description: 钱包账户相关信息DTO 
* 
*/
@Data
public class WalletDataDTO implements Serializable{
	/**
	 * Amounts are int, so any sum of them can overflow silently; the fields are not checked
	 * against each other.
	 */
	private static final long serialVersionUID = 1L;
	/*user id*/
	private String uid;
	
	/*总金额*/
	private int totalAmount;
	
	/*冻结金额*/
	private int frozeAmount;
	
	/*待结算*/
	private int termAmount;
	
	/*可提现金额*/
	private int canWithdrawAmount;
	
	/*账户状态*/
	private String status;
}
