/*
 * Carries a wallet amount, a coupon amount and a status code as ints in a serializable bean whose
 * accessors store and return values unchanged.
 */
package com.alsalio.service.wallet.dto;

import java.io.Serializable;

public class WalletCouponAmtDTO implements Serializable{

	/**
	 * The explicit id keeps the serialized form stable across compatible class changes.
	 */
	private static final long serialVersionUID = 6062944029462916239L;
	private int walletAmt;//金额 钱包-> 司猴余额，其他用户-> 钱包余额
	private int couponAmt; //优惠券金额
	private int status; //用户类别
	public int getWalletAmt() {
		return walletAmt;
	}
	public void setWalletAmt(int walletAmt) {
		this.walletAmt = walletAmt;
	}
	public int getCouponAmt() {
		return couponAmt;
	}
	public void setCouponAmt(int couponAmt) {
		this.couponAmt = couponAmt;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
