/*
 * Serializable record of one insurance policy: premium, coverage, policy image URL, policy number
 * and the insured person's name and phone, each with a plain getter and setter.
 */
package com.alsalio.service.order.bean;

import java.io.Serializable;

public class InsureInfo implements Serializable {
    //保费
    private int premium;
    //保额
    private long coverage;
    //保单
    private String imageUrl;
    private String insureNumber;
    private String userName;
    private String phoneNumber;
    /**
     * Clamps negatives to zero on read only: after setPremium(-5) the field still holds -5 but
     * this returns 0.
     */
    public int getPremium() {
        return Math.max(0, premium);
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public long getCoverage() {
        return coverage;
    }

    public void setCoverage(long coverage) {
        this.coverage = coverage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInsureNumber() {
        return insureNumber;
    }

    public void setInsureNumber(String insureNumber) {
        this.insureNumber = insureNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
