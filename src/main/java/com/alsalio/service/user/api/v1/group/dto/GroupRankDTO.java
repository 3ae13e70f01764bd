/*
 * Holds a flat, serializable record of one user's identity, contact details, location, car, rating
 * figures and a group-membership flag. Every field is read and written through a plain accessor
 * that stores or returns the value unchanged, with no checks or derived values, so callers own any
 * validation.
 */
package com.alsalio.service.user.api.v1.group.dto;

import com.alsalio.service.user.api.entities.Address;

import java.io.Serializable;

public class GroupRankDTO implements Serializable {

    /**
     * Fields left unset keep Java defaults, so a missing uid reads as null while cityCode, scores
     * and counts read as 0 and the group flag as false.
     */
    private String uid;
    private String name;
    private String phoneNumber;
    private String iconUrl;
    private int cityCode;
    /**
     * Java serialization writes this Address along with the record, so it must be Serializable or
     * null when the DTO is serialized.
     */
    private Address address;
    private String carNumber;
    private int carMode;
    private int carDetailMode;
    private double favorableRate;
    private int numReceiveOrders;
    private int passType;
    private double score;
    private boolean isInGroup;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Keeps the caller's Address reference rather than a copy, so later edits to that object show
     * through getAddress.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public int getCarDetailMode() {
        return carDetailMode;
    }

    public void setCarDetailMode(int carDetailMode) {
        this.carDetailMode = carDetailMode;
    }

    public double getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(double favorableRate) {
        this.favorableRate = favorableRate;
    }

    public int getNumReceiveOrders() {
        return numReceiveOrders;
    }

    public void setNumReceiveOrders(int numReceiveOrders) {
        this.numReceiveOrders = numReceiveOrders;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Returns the stored flag as is; it stays false until setIsInGroup is called with true.
     */
    public boolean isInGroup() {
        return isInGroup;
    }

    public void setIsInGroup(boolean isInGroup) {
        this.isInGroup = isInGroup;
    }
}
