/*
 * Holds four int counters for a response and compares them by value. toString, equals and hashCode
 * read the fields through the getters in one fixed order. Every counter is 0 until set, so an
 * unset field cannot be told apart from a real zero.
 */
package com.alsalio.odin.bridge.shipper.dto.response;

import java.io.Serializable;

public class ShipperWithCountResponseDTO implements Serializable {
    /**
     * 当日收益
     */
    private int todayIncome;
    /**
     * 当日订单量
     */
    private int todayOrders;
    /**
     * 优惠券数
     */
    private int couponAmount;
    /**
     * 正在派送中的订单数
     */
    private int deliveryJobNum;

    private static final long serialVersionUID = 1L;

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDeliveryJobNum(int deliveryJobNum) {
        this.deliveryJobNum = deliveryJobNum;
    }

    public void setTodayIncome(int todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTodayOrders(int todayOrders) {
        this.todayOrders = todayOrders;
    }

    @Override
    public java.lang.String toString() {
        return "ShipperWithCountResponseDTO(todayIncome=" + this.getTodayIncome() + ", todayOrders=" + this.getTodayOrders() + ", couponAmount=" + this.getCouponAmount() + ", deliveryJobNum=" + this.getDeliveryJobNum() + ")";
    }

    public int getTodayIncome() {
        return this.todayIncome;
    }

    public int getTodayOrders() {
        return this.todayOrders;
    }

    public int getCouponAmount() {
        return this.couponAmount;
    }

    public int getDeliveryJobNum() {
        return this.deliveryJobNum;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof returns false for null, and canEqual below lets a subclass opt out, which
        // keeps equality symmetric. The fields are primitives, so they are compared with != and
        // need no null handling.
        if (!(o instanceof ShipperWithCountResponseDTO)) return false;
        final ShipperWithCountResponseDTO other = (ShipperWithCountResponseDTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTodayIncome() != other.getTodayIncome()) return false;
        if (this.getTodayOrders() != other.getTodayOrders()) return false;
        if (this.getCouponAmount() != other.getCouponAmount()) return false;
        if (this.getDeliveryJobNum() != other.getDeliveryJobNum()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ShipperWithCountResponseDTO;
    }

    @Override
    public int hashCode() {
        // The int fields add straight in with no null branch. All zeros gives 59^4 = 12117361.
        // todayIncome 1 with the rest 0 gives (1*59+1)*59^3 = 60*205379 = 12322740.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTodayIncome();
        result = result * PRIME + this.getTodayOrders();
        result = result * PRIME + this.getCouponAmount();
        result = result * PRIME + this.getDeliveryJobNum();
        return result;
    }
}
