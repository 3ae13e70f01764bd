/*
 * Carries an order's source and amount; the amount starts at -1 and the source at 0 until set.
 */
package com.alsalio.android.user.entity;

import java.io.Serializable;

public class OrderAttributeEntity implements Serializable {
		private long publishMode = 0;// long 订单来源
	private  long price = -1;// long 运单金额
	public long getPublishMode() {
		return publishMode;
	}
	public void setPublishMode(long publishMode) {
		this.publishMode = publishMode;
	}
	public long getPrice() {
		return price;
	}
	public void setPrice(long price) {
		this.price = price;
	}


}
