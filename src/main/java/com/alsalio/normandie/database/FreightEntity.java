package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * The signed-in shipper (freight user): name, phone and head image shown in the side menu.
 */
public class FreightEntity implements Serializable {

    private Long id;
    private String uid;
    private String userName;
    private String phoneNumber;
    private String iconUrl;
    private long totalAmount;
    private int created;

    public FreightEntity() {
    }

    public FreightEntity(Long id) {
        this.id = id;
    }

    public FreightEntity(Long id, String uid, String userName, String phoneNumber, String iconUrl, long totalAmount, int created) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.iconUrl = iconUrl;
        this.totalAmount = totalAmount;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

}
