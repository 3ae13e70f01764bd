/*
 * Holds serializable order-list filters: paging, a list of order numbers, single order and waybill
 * numbers, consignor, consignee and a batch number.
 */
package com.alsalio.normandie.entity.tms.driver;

import java.io.Serializable;
import java.util.List;

public class DriverOrderListRequestDTO implements Serializable {

	public int page;

	public int size;

	public List<String> orderNumberList;

	public String orderNumber;

	public String waybillNumber;

	/** 发货人 */
	public String consignor;

	/** 收货人 */
	public String consignee;

	/** 批次运单 */
	public String batchNumber;
}
