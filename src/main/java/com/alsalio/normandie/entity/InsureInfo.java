/*
 * Serializable holder for one order's insurance details: order id, premium, coverage, image URL
 * and policy number. The fields are private and reached only through plain getters and setters,
 * each of which reads or assigns one field with no checks.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class InsureInfo implements Serializable {
    private  String orderid;
    private int premium;
    /**
     * Coverage is held as a long while premium is an int.
     */
    private long coverage;
    private String imageUrl;
    private String insureNumber;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getPremium() {
        return premium;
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
}
