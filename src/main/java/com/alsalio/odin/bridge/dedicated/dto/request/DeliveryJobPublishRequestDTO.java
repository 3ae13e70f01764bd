/*
 * Holds the input for publishing a delivery job: the route as address nodes, cargo-acceptance
 * flags, pickup and delivery fees and subsidies, per-volume, per-weight and per-piece pricing
 * rules, and prepayment settings. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString over every field, and the class is Serializable so instances can be written as Java
 * serialized objects.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 派单入参
 */
@Data
public class DeliveryJobPublishRequestDTO implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable after compatible field additions, which
	 * take default values; change it when field changes break compatibility.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 派单号
	 */
	private String deliveryJobId;
	/**
	 * 专线id
	 */
	private String specialLineId;
	/**
	 * 接单类型
	 */
	private int receiveType;
	/**
	 * 是否接收干线类货物
	 */
	private int acceptHeavyCargo;
	/**
	 * 是否接收大件类货物
	 */
	private int acceptBulkyCargo;
	/**
	 * 是否接收干线大件类货物
	 */
	private int acceptHeavyBulkyCargo;
	/**
	 * 地址列表
	 */
	private List<AddressNode> addressList;
	/**
	 * 车主uid
	 */
	private String driverUid;
	/**
	 * 指定派单对象uid
	 */
	private String targetUser;
	/**
	 * 起运时间
	 */
	private int departureTime;
	/**
	 * 取货费
	 */
	private int takePrice;
	/**
	 * 送货费
	 */
	private int givePrice;
	/**
	 * 取货补助
	 */
	private int takeRange;
	/**
	 * 送货补助
	 */
	private int giveRange;
	/**
	 * 运输时间
	 */
	private int transportTime;
	/**
	 * 干线大件类货物计价规则
	 */
	private List<String> priceListForHeavyBulky;
	/**
	 * 干线类货物计体积计价规则
	 */
	private List<String> volumePriceList;
	/**
	 * 干线类货物计重量计价规则
	 */
	private List<String> weightPriceList;
	/**
	 * 大件类货物按件计费单价
	 */
	private int amountUnitPrice;
	/**
	 * 专线车辆未利用方
	 */
	private int unuseVolume;
	/**
	 * 司机价格
	 */
	private int driverPrice;
	/**
	 * 是否需要预付款
	 */
	private boolean needPrepay;
	/**
	 * 预付款金额
	 */
	private int prepayAmount;

}
