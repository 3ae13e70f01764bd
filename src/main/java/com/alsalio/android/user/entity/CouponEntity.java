package com.alsalio.android.user.entity;

import com.alsalio.normandie.database.CityEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: its id, activity name, amount, validity (seconds) and the rules of its use (cities,
 * order and transport types, least order price, hours of the day).
 */
public class CouponEntity implements Serializable {

    private long couponId;
    private String activityName;
    private Long price;
    private int startTime;
    private int endTime;
    /** cities it can be used in; empty for every city */
    private List<CityEntity> cityEntityList = new ArrayList<CityEntity>();
    private String orderType;
    private String transType;
    private int limitPrice;
    private int useStartHour;
    private int useEndHour;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public List<CityEntity> getCityEntityList() {
        return cityEntityList;
    }

    public void setCityEntityList(List<CityEntity> cityEntityList) {
        this.cityEntityList = cityEntityList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    public int getUseStartHour() {
        return useStartHour;
    }

    public void setUseStartHour(int useStartHour) {
        this.useStartHour = useStartHour;
    }

    public int getUseEndHour() {
        return useEndHour;
    }

    public void setUseEndHour(int useEndHour) {
        this.useEndHour = useEndHour;
    }
}
