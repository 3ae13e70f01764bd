package com.alsalio.odin.bridge.order.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 运单索引
 *
 */
@Data
public class TmsOrderIndexDTO implements Serializable {

	// 基础信息，可用来展示多店我的列表信息
	private long created; // 创建时间
	private String status; // 运单状态
	private String sourceAddress;// 始发网点地址
	private String sourceOperatorName;// 始发网点简称
	private String targetAddress;// 终点网点地址
	private String targetOperatorName;// 终点网点简称
	private String middleAddress;// 中转网点地址
	private double freight;// 运费

	private int paymentType;// 付款方式
	private double paymentCollect;// 代收金额

	private int collectType; // 代收类型 老字段
	/**
	 * Java serialization of this DTO needs every cargo element's class to be Serializable as well.
	 */
	private List<MyOrderDetailDTO.CargoModel> cargoList;// 货物信息
	/**
	 * Kept alongside receiptNumber; both fields stay part of the serialized shape until removed on
	 * every side.
	 */
	@Deprecated
	private boolean needReceipt;// 是否要求回单
	private int receiptNumber;// 回单份数待定
	/**
	 * Held as int here, while the view request carries orderId as a String.
	 */
	private int orderId; // 订单Id
	private String orderNumber; // 订单号（中转单号）（展示用）

	private String operator;// 运营商名称
	private int employeeId;// 自增id
}
