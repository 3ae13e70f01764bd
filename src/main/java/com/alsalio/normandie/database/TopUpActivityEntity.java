package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * A top-up promotion: its picture, the amount to recharge and its description.
 */
public class TopUpActivityEntity implements Serializable {

    private String url;
    private long rechargeAmount;
    private String describe;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

}
