/*
 * Serializable city pricing data: a list of base price details and a whole-number discount rate.
 * Each Detail holds a transport type, car mode and size type, a start price and two mileage tiers,
 * each with a range and a unit price. No price is computed here.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;
import java.util.List;

public class SupportCityEntity implements Serializable {

	/**
	 * The list starts as null, so getBasicPriceList returns null until a list is set, and callers
	 * must check for it.
	 */
	private List<Detail> basicPriceList = null;
	/**
	 * 折扣率
	 */
	private int discountRate;


	/**
	 * A static nested class, so a Detail can be built without an enclosing SupportCityEntity.
	 */
	public static class Detail{
		/**
		 * 0:摆渡货单位车价格,协议计费车型,1:摆渡货单位件价格，2:同城货单位车协议计费车型,3:同城单单位件，4:帝亚货按车型计费
		 */
		private int transportType;
		/**
		 * 车型
		 */
		private int carMode;
		/**
		 * 尺寸类别
		 */
		private int sizeType;
		/**
		 * 起步价
		 */
		private int startPrice;
		/**
		 * 里程段0区间
		 */
		private double milRange0;
		/**
		 * 里程段0单价
		 */
		private double milPrice0;
		/**
		 * 里程段1区间
		 */
		private double milRange1;
		/**
		 * 里程段1单价
		 */
		private double milPrice1;
		public int getTransportType() {
			return transportType;
		}

		public void setTransportType(int transportType) {
			this.transportType = transportType;
		}

		public int getCarMode() {
			return carMode;
		}

		public void setCarMode(int carMode) {
			this.carMode = carMode;
		}

		public int getSizeType() {
			return sizeType;
		}

		public void setSizeType(int sizeType) {
			this.sizeType = sizeType;
		}

		/**
		 * The start price is a whole int, while the tier ranges and prices are doubles; nothing
		 * here converts between them.
		 */
		public int getStartPrice() {
			return startPrice;
		}

		public void setStartPrice(int startPrice) {
			this.startPrice = startPrice;
		}

		/**
		 * Tier 0 and tier 1 are kept as separate range and price pairs, and nothing in this class
		 * decides how a distance is split across them.
		 */
		public double getMilRange0() {
			return milRange0;
		}

		public void setMilRange0(double milRange0) {
			this.milRange0 = milRange0;
		}

		public double getMilPrice0() {
			return milPrice0;
		}

		public void setMilPrice0(double milPrice0) {
			this.milPrice0 = milPrice0;
		}

		public double getMilRange1() {
			return milRange1;
		}

		public void setMilRange1(double milRange1) {
			this.milRange1 = milRange1;
		}

		public double getMilPrice1() {
			return milPrice1;
		}

		public void setMilPrice1(double milPrice1) {
			this.milPrice1 = milPrice1;
		}
	}


	public List<Detail> getBasicPriceList() {
		return basicPriceList;
	}

	public void setBasicPriceList(List<Detail> basicPriceList) {
		this.basicPriceList = basicPriceList;
	}

	public int getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(int discountRate) {
		this.discountRate = discountRate;
	}
}
