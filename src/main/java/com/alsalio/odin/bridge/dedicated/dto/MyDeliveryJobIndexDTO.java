/*
 * Carries one delivery job's index data as a serializable value object: its route endpoints with
 * city names, codes, phones and addresses, its status, free volume and schedule times, the pricing
 * tables and minimums, door pickup fees and ranges, and order counts.
 */
package com.alsalio.odin.bridge.dedicated.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, plus equals, hashCode and toString over all
 * fields, so instances with equal values compare equal; unset ints read as 0 and unset lists as
 * null.
 */
@Data
public class MyDeliveryJobIndexDTO implements Serializable {

	/**
	 * Fixed at 1, so adding fields keeps older serialized forms readable, with new fields taking
	 * defaults; changing an existing field's type does not.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 班次大id */
	private String specialLineId;
	
	/** 班次小id */
	private String deliveryJobId;
	
	/** 来源城市名称 */
	private String sourceCityName;
	
	/** 目的城市名称 */
	private String targetCityName;
	
	/** 来源城市代码 */
	private int sourceCityCode;

	/** 目的城市代码 */
	private int targetCityCode;
	
	/** 来源-手机号码1 */
	private String sourcePhone;
	
	/** 来源-手机号码2 */
	private String sourcePhone2;

	/** 目的-手机号码1 */
	private String targetPhone;
	
	/** 目的-手机号码2 */
	private String targetPhone2;

	/** 来源-地址 */
	private String sourceAddress;

	/** 目的-地址 */
	private String targetAddress;
	
	/** 班次状态 */
	private int status;
	
	/** 剩余可用空间*/
	private int unuseVolume;
	
	/** 预计时间 */
	private int transportTime;
	
	/** 出发时间 */
	private int departureTime;
	
	/** 截单时间*/
	private int expireTime;
	
	//---------------------------------------以下为计价模式所需字段----------------------------------------- */
	
    /** 重货与泡货区间定价表 */
	private List<Integer> priceListForHeavyBulky;
	
    /** 体积阶梯表 */
	private List<Integer> volumePriceList;
	
    /** 重量阶梯表  */
	private List<Integer> weightPriceList;
	
    /** 最低配置：体积 */
	private int minPriceForVolume;
	
    /** 最低配置：重量 */
	private int minPriceForWeight;
	
    /** 最低配置：重货泡货阶梯（即按票计价，为价格值） */
	private int minPriceForHeavyBulky;
	
    /** 票数反向小计	*/
	private int amountUnitPrice;
	
    /** 发货站上门提货的上楼费用*/
	private int takePrice;
	
    /** 收货站上门提货的上楼费用*/
	private int givePrice;
	
    /** 发货站上门提货的提货范围*/
	private int takeRange;
	
    /** 收货站上门提货的提货范围*/
	private int giveRange;
	
    //---------------------------------------统计订单数量所需字段----------------------------------------*/
	
	/** 已收　已候 已取的订单总数*/
	private int receivedOrderTotal;

	/** 未读-新订单总数*/
	private int unreadOrderTotal;
}
