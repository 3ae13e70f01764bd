package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * Receipt record for a driver; the three id fields default to empty strings rather than null.
 */
public class DriverReceiptEntity implements Serializable{
	// 回单提交状态
	public static final int SEND_TO_CUSTOMER_SERVICE = 1;// 发给客服
	public static final int SEND_TO_FREIGHT = 2;// 发给货运
	public static final int SEND_BY_EXPRESS = 3;// 快递寄送
	public String orderId = "";// 关联订单id
	public String barcodeNum = "";// 条形码编号
	public String expressNum = "";// 快递单号
	public int complainState; // 投诉状态
	public int deliveryType;// 是否已送货运
	public int receiptState;// 是否已领取回单
	public int complainSubmitTime;// 投诉提交时间
	public int complainFinishTime;// 投诉处理完毕时间
	public int deliveryTime;// 送货运时间
	public int state;// 回单登记状态
}
