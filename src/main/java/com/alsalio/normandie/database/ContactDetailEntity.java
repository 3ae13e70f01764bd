package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * A frequently used contact, keyed by the hash of its name, phone number and address (the
 * address is an AddressEntity as JSON). id marks special rows of an order detail (-1 carrier,
 * -2 special line address).
 */
public class ContactDetailEntity implements Serializable {

    private Long hashCode;
    private int id;
    private String name;
    private String phoneNumber;
    private String address;
    private String note;
    private Double lat;
    private Double lng;
    private long refreshTime;
    private Integer usageFrequency;
    private Boolean isSavedAddress;

    public ContactDetailEntity() {
    }

    public ContactDetailEntity(Long hashCode) {
        this.hashCode = hashCode;
    }

    public ContactDetailEntity(Long hashCode, int id, String name, String phoneNumber, String address, String note, Double lat, Double lng, long refreshTime, Integer usageFrequency, Boolean isSavedAddress) {
        this.hashCode = hashCode;
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.note = note;
        this.lat = lat;
        this.lng = lng;
        this.refreshTime = refreshTime;
        this.usageFrequency = usageFrequency;
        this.isSavedAddress = isSavedAddress;
    }

    public Long getHashCode() {
        return hashCode;
    }

    public void setHashCode(Long hashCode) {
        this.hashCode = hashCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public Integer getUsageFrequency() {
        return usageFrequency;
    }

    public void setUsageFrequency(Integer usageFrequency) {
        this.usageFrequency = usageFrequency;
    }

    public Boolean getIsSavedAddress() {
        return isSavedAddress;
    }

    public void setIsSavedAddress(Boolean isSavedAddress) {
        this.isSavedAddress = isSavedAddress;
    }

}
