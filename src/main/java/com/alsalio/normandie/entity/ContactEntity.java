package com.alsalio.normandie.entity;

import java.io.Serializable;

/**
 * 一个联系人: 姓名、电话、地址与备注. id pairs the contact with the address of the same id in its order.
 */
public class ContactEntity implements Serializable {

    private long id;
    private String name;
    private String phoneNumber;
    private String note;
    private String address;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
