/*
 * Carries account details, amounts and a count as a serializable bean whose accessors store and
 * return values unchanged.
 */
package com.alsalio.service.wallet.dto;

import java.io.Serializable;

//司猴提现信息
public class WithDrawalInfoDTO implements Serializable{
	
	/**
	 * The explicit id keeps the serialized form stable, so both ends must hold a class with this
	 * same value.
	 */
	private static final long serialVersionUID = 4216363208742192081L;
	private String account;
	private String accountBank;
	/**
	 * Amounts and counts are ints with no range checks, and nothing here ties cashAmt to
	 * maxWithDrawalAmt or availableNum.
	 */
	private int cashAmt; //可提现金额
	private int maxWithDrawalAmt; //提现额度
	private int availableNum; //当前可提现次数 
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAccountBank() {
		return accountBank;
	}
	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}
	public int getCashAmt() {
		return cashAmt;
	}
	public void setCashAmt(int cashAmt) {
		this.cashAmt = cashAmt;
	}
	public int getMaxWithDrawalAmt() {
		return maxWithDrawalAmt;
	}
	public void setMaxWithDrawalAmt(int maxWithDrawalAmt) {
		this.maxWithDrawalAmt = maxWithDrawalAmt;
	}
	public int getAvailableNum() {
		return availableNum;
	}
	public void setAvailableNum(int availableNum) {
		this.availableNum = availableNum;
	}
}
