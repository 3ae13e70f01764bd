package com.alsalio.android.user.entity;

/**
 * One payment option; when available is false, reason holds the text to show.
 */
public class AvailPaymentEntity {
    public int type;	// 支付方式
    public int amount;	// 支付金额
    public boolean available;	// 该支付是否可用
    public String reason;	// 不可用原因

}
