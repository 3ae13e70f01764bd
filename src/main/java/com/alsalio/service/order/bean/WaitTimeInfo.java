/*
 * Serializable record of one wait at an address for an order: which user and address, start and
 * stop marks, and a stored wait length.
 */
package com.alsalio.service.order.bean;

import java.io.Serializable;

public class WaitTimeInfo implements Serializable {

    private int addressId;

    /**
     * waitTime is set on its own; nothing here computes it from stopTime minus startTime, so
     * callers must keep the three consistent.
     */
    private long waitTime;

    private String uid;

    /**
     * startTime and stopTime are int, unlike the long waitTime.
     */
    private int startTime;

    private int stopTime;

    private String orderid;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

}
